package androidx.databinding;

/**
 * The binder mapper that DataBindingUtil loads by this name: the app's own layout-to-binding
 * table (com.jalnoria.eber.DataBinderMapperImpl), looked up by class name when it is first needed.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.jalnoria.eber.DataBinderMapperImpl");
    }
}
