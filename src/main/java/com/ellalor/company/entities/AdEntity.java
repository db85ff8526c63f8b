package com.ellalor.company.entities;

import java.util.List;

/**
 * Advert reply with public fields, read by the older screens.
 */
public class AdEntity {
    public String result;
    public List<Data> data;
}
