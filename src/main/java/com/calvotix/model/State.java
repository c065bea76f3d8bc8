package com.calvotix.model;

/**
 * A state as the state spinner lists it. The spinner's ArrayAdapter shows toString, the name.
 */
public class State {
    public int id;
    public String name;

    public State(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
