/*
 * Holds the directions for one step: walk and drive data, start and end labels, start and end b_2
 * values, and a list of Plan entries. Every field starts null and is filled through its own
 * setter, and only drive can be read back.
 */
package com.soltezo.model.detail;

import com.codename1.location.b_2;

import java.util.List;

/**
 *  Класс {@code Directions} направления маршрута.
 *
 */

public class Directions
{
    private Walk   walk;         // пешеходный маршрут
    private Drive  drive;        // водительский маршрут
    private String startLabel;
    private String endLabel;
    /**
     * The b_2 start and end values sit beside their text labels and are set separately.
     */
    private b_2      start;
    private b_2      end;
    private List<Plan> plans;

    public Directions()
    {
        super();
    }

    public void setWalk(Walk value)
    {
        walk = value;
    }

    public Drive getDrive()
    {
        return drive;
    }

    public void setDrive(Drive value)
    {
        drive = value;
    }

    public void setStartLabel(String value)
    {
        startLabel = value;
    }

    public void setEndLabel(String value)
    {
        endLabel = value;
    }

    public void setStart(b_2 value)
    {
        start = value;
    }

    public void setEnd(b_2 value)
    {
        end = value;
    }

    public void setPlans(List<Plan> value)
    {
        plans = value;
    }
}
