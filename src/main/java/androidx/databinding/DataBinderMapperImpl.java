package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil looks up by this name: it merges the mapper of every
 * module that has data-binding layouts. They are added by package (the library appends ".DataBinderMapperImpl"), so a module that is not built is
 * skipped when the mappers are loaded.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.quavimex.arch.core.DataBinderMapperImpl());
    addMapper("com.alvalio.crossdresser.dating.belvatix");
    addMapper("com.belvatix.api");
    addMapper("com.belvatix.module.account");
    addMapper("com.belvatix.module.feed");
    addMapper("com.belvatix.module.match");
    addMapper("com.belvatix.module.message");
    addMapper("com.belvatix.module.vip");
    addMapper("com.quavimex.mediapicker");
  }
}
