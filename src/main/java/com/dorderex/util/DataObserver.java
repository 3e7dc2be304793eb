/*
 * Singleton Observable that pushes an integer code to its observers: 1 from notifyUserInfo, 2 from
 * notifyGetUserInfo and 3 from notifyGetUserFailed. Each notify method calls setChanged first,
 * because Observable.notifyObservers skips delivery unless the changed flag is set. Observers are
 * also kept in a private list alongside the base class registry.
 */
package com.dorderex.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class DataObserver extends Observable {

    /**
     * Mirrors the base class registry. A duplicate add is stored twice here, while Observable
     * keeps it once.
     */
    private List<Observer> observers;
    // 声明一个当前类的对象
    public static DataObserver instance = new DataObserver();

    private DataObserver() {
        observers = new ArrayList<Observer>();
    }

    // 给外面提供接口
    public static DataObserver getInstance() {
        return DataObserver.instance;
    }

    //将观察者添加给DataObserver
    @Override
    public void addObserver(Observer object) {

        super.addObserver(object);
        observers.add(object);
    }

    //将观察者从DataObserver移除
    @Override
    public void deleteObserver(Observer object) {

        super.deleteObserver(object);
        observers.remove(object);
    }

    // 实现通知数据，数据没有变化时这步不能少,通知用户信息已变化
    public void notifyUserInfo() {
        setChanged();
        notifyObservers(1);
    }

    // 实现通知数据，数据没有变化时这步不能少,获取用户信息
    public void notifyGetUserInfo() {
        setChanged();
        notifyObservers(2);
    }

    //用户信息获取失败
    public void notifyGetUserFailed() {
        setChanged();
        notifyObservers(3);
    }
}
