/*
 * Defines a cell that supplies a layout resource id and binds one event model into an inflated
 * view.
 */
package com.github.welsalix.agendacalendarview.cell;

import android.view.View;

import com.github.welsalix.agendacalendarview.model.EventModel;

import java.lang.reflect.ParameterizedType;

public abstract class BaseCell<T extends EventModel> {

    public abstract int getLayoutId();

    public abstract void bindView(View view, T model);

    @SuppressWarnings("unchecked")
    public Class<T> getModelClass() {
        // Reads the first type argument of the direct generic superclass, so the cast holds when a
        // class extends BaseCell with a concrete type, as EventCell does.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
