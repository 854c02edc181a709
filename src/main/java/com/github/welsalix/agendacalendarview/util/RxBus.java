package com.github.welsalix.agendacalendarview.util;

public class RxBus {
    public static RxBus instance;
    private final f.j.c_2<Object, Object> bus = new f.j.b_2<>(f.j.a.h());

    /**
     * Created on the first call, and that same instance is returned afterwards.
     */
    public static RxBus getInstance() {
        if(instance == null)
            instance = new RxBus();
        return instance;
    }

    public void post(Object o) {
        bus.e(o);
    }

    public f.a<Object> getObservable() {
        return bus;
    }
}
