package com.soltezo.model;

import com.codename1.l.j;

/**
 *  Класс {@code Place} определяет информации о месте прибытия и ращположения
 *
 */

public abstract class Place
{
    /**
     * Subclasses set location and name through their own setters; Place declares none.
     */
    protected j      location;
    protected String name;      // наименование места
}
