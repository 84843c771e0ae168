package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil looks up by this name: it merges the mapper of every
 * module that has data-binding layouts. They are added by name, so a module that is not built is
 * skipped when the mappers are loaded.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavimex.arch.core.DataBinderMapperImpl());
    addMapper("com.alvalio.crossdresser.dating.belvatix.DataBinderMapperImpl");
    addMapper("com.belvatix.api.DataBinderMapperImpl");
    addMapper("com.belvatix.module.account.DataBinderMapperImpl");
    addMapper("com.belvatix.module.feed.DataBinderMapperImpl");
    addMapper("com.belvatix.module.match.DataBinderMapperImpl");
    addMapper("com.belvatix.module.message.DataBinderMapperImpl");
    addMapper("com.quavimex.mediapicker.DataBinderMapperImpl");
  }
}
