/*
 * A process-wide event bus: post pushes any object into a serialized publish subject, and
 * subscribers to getObservable receive only objects posted after they subscribe.
 */
package com.github.welsalix.agendacalendarview.util;

public class RxBus {
    public static RxBus instance;
    private final rx.subjects.Subject<Object, Object> bus = new rx.subjects.SerializedSubject<>(rx.subjects.PublishSubject.create());

    public static RxBus getInstance() {
        if(instance == null)
            instance = new RxBus();
        return instance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public rx.Observable<Object> getObservable() {
        return bus;
    }
}
