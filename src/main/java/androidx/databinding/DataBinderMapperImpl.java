package androidx.databinding;

/**
 * The binder mapper that DataBindingUtil loads by this name: the app's own layout-to-binding
 * table (com.jalnoria.eber.DataBinderMapperImpl), with the libraries' mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.jalnoria.eber.DataBinderMapperImpl());
    }
}
