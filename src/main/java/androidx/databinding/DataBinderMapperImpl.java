package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil instantiates by name: merges this app's mapper and, through
 * its collectDependencies(), the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.telsaza.yqtb.DataBinderMapperImpl());
  }
}
