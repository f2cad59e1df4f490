/*
 * Mapper for a module with no layouts: every binding lookup gives null, every tag gives 0, and
 * only BR id 0 has a name.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Mapper of the baseAdapters library (written by the data-binding processor): it binds no layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Null tells the merging mapper that this module has no binding for layoutId.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Any id other than 0 gives null.
        return localId == BR._all ? "_all" : null;
    }
}
