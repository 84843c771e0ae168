package com.belvatix.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.belvatix.module.account.R;
import com.belvatix.module.account.model.ProfileDetailsModel;

/**
 * Base type for one profile details row. The subclass binds the model's title, text and icon.
 */
public abstract class AccountDetailsViewItemBinding extends ViewDataBinding {

  // items
  public final QMUIAlphaLinearLayout btnProfileHeight;

  public final ImageView tvProfileIcon;

  public final TextView tvProfileValue;

  // variables
  @Bindable
  protected ProfileDetailsModel mModel;

  /**
   * Called by the generated implementation with the views of the layout that carry bindings.
   *
   * @param bindingComponent Binding component for the generated data binding class.
   * @param root Root view of the layout.
   * @param localFieldCount Number of observable fields tracked by the binding.
   * @param btnProfileHeight QMUIAlphaLinearLayout element field.
   * @param tvProfileIcon ImageView element field.
   * @param tvProfileValue TextView element field.
   */
  protected AccountDetailsViewItemBinding(Object bindingComponent, View root, int localFieldCount,
    QMUIAlphaLinearLayout btnProfileHeight,
    ImageView tvProfileIcon,
    TextView tvProfileValue) {
    // localFieldCount sizes the table of observed objects; the subclass passes 0, so model changes
    // are not watched.
    super(bindingComponent, root, localFieldCount);
    this.btnProfileHeight = btnProfileHeight;
    this.tvProfileIcon = tvProfileIcon;
    this.tvProfileValue = tvProfileValue;
  }

  /**
   * Model packed variable getter.
   *
   * @return ProfileDetailsModel
   */
  public ProfileDetailsModel getModel() {
    // Returns the last model passed to setModel, or null before any call.
    return mModel;
  }

  /**
   * Set the ProfileDetailsModel to be packed for layout binding.
   *
   * @param model packed model.
   */
  public abstract void setModel(@Nullable ProfileDetailsModel model);

  /**
   * Inflates the layout with the default binding component and binds it to a new {@link
   * AccountDetailsViewItemBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent The parent to which you wish to add the view hierarchy.
   * @param attachToParent Whether the view hierarchy will be attached to the parent.
   * @return The binding instance.
   */
  public static AccountDetailsViewItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is looked up on each call, so a component set later applies to later
    // inflations.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param parent The parent to which you wish to add the view hierarchy.
   * @param attachToParent Whether the view hierarchy will be attached to the parent.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static AccountDetailsViewItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for this layout id.
    return (AccountDetailsViewItemBinding) inflateInternal(inflater, R.layout.account_details_view_item, parent, attachToParent, component);
  }

  /**
   * Inflates the layout with the default binding component and binds it to a new {@link
   * AccountDetailsViewItemBinding} instance.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @return The binding instance.
   */
  public static AccountDetailsViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   *
   * @param inflater The {@link LayoutInflater} used to inflate the view.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static AccountDetailsViewItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable Object component) {
    // With no parent, the root gets no parent layout params and stays detached.
    return (AccountDetailsViewItemBinding) inflateInternal(inflater, R.layout.account_details_view_item, null, false, component);
  }

  /**
   * Binds the incoming view hierarchy to a new {@link AccountDetailsViewItemBinding} instance
   * using a root view as a reference.
   *
   * @param view View hierarchy to be bound.
   * @return The binding instance.
   */
  public static AccountDetailsViewItemBinding bind(@NonNull View view) {
    // view should be the root of an inflated account_details_view_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds the incoming view hierarchy with the given binding component.
   *
   * @param view View hierarchy to be bound.
   * @param component The binding component.
   * @return The binding instance.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static AccountDetailsViewItemBinding bind(@NonNull View view,
    @Nullable Object component) {
    // The cast holds when the view was inflated from account_details_view_item.
    return (AccountDetailsViewItemBinding)bind(component, view, R.layout.account_details_view_item);
  }
}
