package android.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it merges the app's own mapper,
 * which in turn chains the library's base adapters.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * Package-private, so only code in android.databinding can construct it.
     */
    DataBinderMapperImpl() {
        addMapper(new com.pelveza.DataBinderMapperImpl());
    }
}
