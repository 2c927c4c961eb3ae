package androidx.databinding;

/**
 * Entry mapper that DataBindingUtil loads by this name; it hands on to the app's mapper, which
 * adds the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fm.atmin.DataBinderMapperImpl());
  }
}
