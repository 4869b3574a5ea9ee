package androidx.databinding;

/**
 * What an app build generates for DataBindingUtil: the mapper that merges this app's own mapper
 * with those of the libraries it names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ath.dontthinkso.patchworkmoviefactory.DataBinderMapperImpl());
  }
}
