package com.ellalor.company.entities;

import java.util.List;

/**
 * Advert reply of the other versions: the gateway's result and its advert entries.
 */
public class AdEntity {
    /**
     * The field names must match the reply's JSON keys.
     */
    public String result;
    public List<Data> data;
}
