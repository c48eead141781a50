package com.soltezo.model.detail;

/**
 *  Класс {@code Transfer} определяет способ передвижения
 *
 */

public class Transfer extends Endpoints
{
    /**
     * Adds nothing to Endpoints; origin and destination come through the inherited setters.
     */
    public Transfer()
    {
        super();
    }
}
