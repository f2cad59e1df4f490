package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name (the data-binding processor writes it): it merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // This is the only mapper merged, so every lookup is answered by the app's mapper.
        addMapper(new com.quanolio.app.DataBinderMapperImpl());
    }
}
