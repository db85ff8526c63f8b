package com.ellalor.company.entities;

import android.os.Parcel;

/**
 * One route of a RouteEntity; the same record as RouteOilEntity, with its own CREATOR so a
 * parcelled list reads back as SingleRoute.
 */
public class SingleRoute extends RouteOilEntity {

    /**
     * The no-argument constructor builds an empty route whose fields are filled in later.
     */
    public SingleRoute() {
    }

    /**
     * SingleRoute adds no fields, so its parcel layout is exactly RouteOilEntity's.
     */
    protected SingleRoute(Parcel in) {
        super(in);
    }

    /**
     * Parcel reading looks up CREATOR on the concrete class. With only the inherited one,
     * SingleRoute entries would come back as RouteOilEntity.
     */
    public static final Creator<SingleRoute> CREATOR = new Creator<SingleRoute>() {
        @Override
        public SingleRoute createFromParcel(Parcel source) {
            return new SingleRoute(source);
        }

        @Override
        public SingleRoute[] newArray(int size) {
            return new SingleRoute[size];
        }
    };
}
