/*
 * A Place describing a route as a list of Leg objects, with its name and j location set through
 * setters.
 */
package com.soltezo.model;

import com.codename1.l.j;
import com.soltezo.model.detail.Leg;

import java.util.List;

/**
 *  Класс {@code Trip} определяет маршрут из списка участков
 *
 */

public class Trip extends Place
{
    private List<Leg> legs;     // список участков маршрута

    public Trip()
    {
        super();
    }

    public void setLocation(j value)
    {
        location = value;

    }

    public void setName(String value)
    {
        name = value;
    }

    /**
     * Returns the stored list itself, so it is null until setLegs runs and any change to it shows
     * in this Trip.
     */
    public List<Leg> getLegs()
    {
        return legs;
    }

    public void setLegs(List<Leg> value)
    {
        legs = value;
    }
}
