/*
 * Pairs a month string and a RouteOilEntity with an int viewType. The three values are set either
 * together through the three-argument constructor or one at a time through setters after the empty
 * constructor.
 */
package com.ellalor.company.entities;

public class ViewTypeBean {
    private String month;
    private int viewType;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public RouteOilEntity getRouteOilEntity() {
        return routeOilEntity;
    }

    public void setRouteOilEntity(RouteOilEntity routeOilEntity) {
        this.routeOilEntity = routeOilEntity;
    }

    private RouteOilEntity routeOilEntity;

    /**
     * Takes its arguments in the order month, entity, viewType and checks none of them; a null
     * month or entity is stored as given.
     */
    public ViewTypeBean(String month, RouteOilEntity routeOilEntity, int viewType) {
        this.month = month;
        this.viewType = viewType;
        this.routeOilEntity = routeOilEntity;
    }

    public ViewTypeBean() {
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // A null month or entity is printed as "null", and the entity's text comes from
        // RouteOilEntity's own toString.
        return "ViewTypeBean{" +
                "month='" + month + '\'' +
                ", routeOilEntity=" + routeOilEntity +
                ", viewType=" + viewType +
                '}';
    }
}
