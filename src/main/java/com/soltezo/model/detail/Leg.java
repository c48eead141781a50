/*
 * Describes one leg of a route: its Transfer mode, a label, a list of Directions steps, an encoded
 * Polyline, notes and a list of c_2 points. Each field stays null until its setter is called.
 */
package com.soltezo.model.detail;

import com.codename1.h.c_2;

import java.util.List;

/**
 *  Класс {@code Leg} определяет тип ноги
 *
 */

public class Leg
{
    private Transfer        mode;       // способ передвижения
    private String          label;      // наименование точки
    private List<Directions> steps;
    private Polyline        polyline;   // полилиния(набор координат)
    private String          notes;      // доплонительная информация
    private List<c_2>       points;

    public Leg()
    {
        super();
    }

    public void setMode(Transfer value)
    {
        mode = value;
    }

    public void setLabel(String value)
    {
        label = value;
    }

    public List<Directions> getSteps()
    {
        return steps;
    }

    public void setSteps(List<Directions> value)
    {
        steps = value;
    }

    public void setPolyline(Polyline value)
    {
        polyline = value;
    }

    public void setNotes(String value)
    {
        notes = value;
    }

    /**
     * Points are kept apart from the polyline; Polyline.decodePoints returns the same list type,
     * but this class never calls it.
     */
    public List<c_2> getPoints()
    {
        return points;
    }

    public void setPoints(List<c_2> value)
    {
        points = value;
    }
}
