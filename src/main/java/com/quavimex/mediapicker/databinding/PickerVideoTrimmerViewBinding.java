/*
 * Binds the picker_video_trimmer_view layout into a container the caller provides. The only
 * inflate overload requires that parent, inflates the layout straight into it, and then binds the
 * parent itself, so getRoot returns the caller's container. bind looks up six children by id in a
 * fixed order and builds the binding only when every one is found. The first missing id is
 * reported by name in a NullPointerException. The root is never cast, so any view that holds all
 * six ids can be bound.
 */
package com.quavimex.mediapicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import xyz.doikki.videoplayer.player.VideoView;
import com.quavimex.mediapicker.R;

public final class PickerVideoTrimmerViewBinding implements ViewBinding {
  /**
   * Typed only as View because the root is whatever container was passed in, not a view this
   * layout declares.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoView videoPlayer;

  @NonNull
  public final FrameLayout videoPlayerContainer;

  @NonNull
  public final View videoPlayerIndicatorView;

  @NonNull
  public final ImageView videoPlayerPlayIv;

  @NonNull
  public final FrameLayout videoPlayerSeekContainer;

  @NonNull
  public final RecyclerView videoPlayerTrimFrameRv;

  private PickerVideoTrimmerViewBinding(@NonNull View rootView, @NonNull VideoView videoPlayer,
      @NonNull FrameLayout videoPlayerContainer, @NonNull View videoPlayerIndicatorView,
      @NonNull ImageView videoPlayerPlayIv, @NonNull FrameLayout videoPlayerSeekContainer,
      @NonNull RecyclerView videoPlayerTrimFrameRv) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.videoPlayerContainer = videoPlayerContainer;
    this.videoPlayerIndicatorView = videoPlayerIndicatorView;
    this.videoPlayerPlayIv = videoPlayerPlayIv;
    this.videoPlayerSeekContainer = videoPlayerSeekContainer;
    this.videoPlayerTrimFrameRv = videoPlayerTrimFrameRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerVideoTrimmerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. The parent is required because it serves both as the
    // inflation target and as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent. That is why no
    // attach flag is offered and the returned view is not kept.
    inflater.inflate(R.layout.picker_video_trimmer_view, parent);
    // The parent is bound, not a view returned by inflate, because the layout's views now sit
    // inside the parent and are found there by id.
    return bind(parent);
  }

  @NonNull
  public static PickerVideoTrimmerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves this labeled block and skips the return, so the code below runs only when a
    // lookup failed.
    missingId: {
      // id is assigned before every lookup so that after a break it names the missing view. For
      // example, with video_player_play_iv absent, three lookups pass and that id is reported.
      id = R.id.video_player;
      // findChildViewById returns null when no view under the root has this id. It casts a found
      // view to the variable's type, so a view of another class here throws a ClassCastException.
      VideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player_container;
      FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.video_player_indicator_view;
      View videoPlayerIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerIndicatorView == null) {
        break missingId;
      }

      id = R.id.video_player_play_iv;
      ImageView videoPlayerPlayIv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerPlayIv == null) {
        break missingId;
      }

      id = R.id.video_player_seek_container;
      FrameLayout videoPlayerSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSeekContainer == null) {
        break missingId;
      }

      id = R.id.video_player_trim_frame_rv;
      RecyclerView videoPlayerTrimFrameRv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerTrimFrameRv == null) {
        break missingId;
      }

      // rootView is stored as is, without a cast, so the binding accepts any root type.
      return new PickerVideoTrimmerViewBinding(rootView, videoPlayer, videoPlayerContainer,
          videoPlayerIndicatorView, videoPlayerPlayIv, videoPlayerSeekContainer,
          videoPlayerTrimFrameRv);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
