/*
 * Holds one plan of a route: walk and drive data, start and end b_2 values, a label, an encoded
 * Polyline and notes, each filled through its own setter.
 */
package com.soltezo.model.detail;

import com.codename1.location.b_2;

/**
 *  Класс {@code Plan} определяет состояние плана
 *
 */

public class Plan
{

    private Walk    walk;       // пешеходный маршрут
    private Drive   drive;      // водительский маршрут
    private b_2     start;
    private b_2     end;
    private String  label;      // наименование
    /**
     * Only the encoded string is kept here; coordinates come from calling decodePoints on it.
     */
    private Polyline polyline;   // полилиния(набор координат)
    private String   notes;      // заметки

    public Plan()
    {
        super();
    }

    public void setWalk(Walk value)
    {
        walk = value;
    }

    public void setDrive(Drive value)
    {
        drive = value;
    }

    public void setStart(b_2 value)
    {
        start = value;
    }

    public void setEnd(b_2 value)
    {
        end = value;
    }

    public void setLabel(String value)
    {
        label = value;
    }

    public void setPolyline(Polyline value)
    {
        polyline = value;
    }

    public void setNotes(String value)
    {
        notes = value;
    }
}
