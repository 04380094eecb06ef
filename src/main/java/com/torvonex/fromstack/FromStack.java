/*
 * A linked-list stack of From entries. newAndPush leaves the original unchanged and returns a
 * changed copy. The stack turns itself into JSON through one shared mapper that is built on first
 * use.
 */
package com.torvonex.fromstack;

import java.util.Collection;
import java.util.LinkedList;

import unnamed.JsonMapper;
import unnamed.JsonMapperBuilder;
import unnamed.JsonModel;

/**
 * A stack of 'from' entries. newAndPush returns a copy holding at most
 * MAX_SIZE entries.
 */
@JsonModel
public class FromStack extends LinkedList<From> {

    public static final long serialVersionUID = -4354116442546033709L;

    public FromStack() {
    }

    public FromStack(Collection<? extends From> collection) {
        super(collection);
    }

    /**
     * Synchronized so that concurrent first calls build a single mapper.
     */
    public static synchronized JsonMapper getGson() {
        if (gson == null) {
            gson = new JsonMapperBuilder().build();
        }
        return gson;
    }

    /**
     * The copy gets from at its head. If that makes 51 entries, the oldest one at the tail is
     * dropped, so a stack of 50 stays at 50.
     */
    public FromStack newAndPush(From from) {
        FromStack newOne = new FromStack(this);
        newOne.push(from);
        if (newOne.size() > MAX_SIZE) {
            newOne.removeLast();
        }
        return newOne;
    }

    @Override
    public String toString() {
        return getGson().toJson(this);
    }

    public final static int MAX_SIZE = 50;

    public static JsonMapper gson;
}
