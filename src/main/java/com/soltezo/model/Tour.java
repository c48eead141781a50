/*
 * A Place whose name and j location are filled through setters, holding an ordered list of Summary
 * stops that stays null until setStops is called.
 */
package com.soltezo.model;

import com.codename1.l.j;
import com.soltezo.model.detail.Summary;

import java.util.List;

public class Tour extends Place
{
    private List<Summary> stops;

    public Tour()
    {
        super();
    }

    public void setName(String value)
    {
        name = value;
    }

    public void setLocation(j value)
    {
        location = value;
    }

    public List<Summary> getStops()
    {
        return stops;
    }

    public void setStops(List<Summary> value)
    {
        stops = value;
    }
}
