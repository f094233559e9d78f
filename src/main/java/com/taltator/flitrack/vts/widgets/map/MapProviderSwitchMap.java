/*
 * Builds, once when the class is initialized, thirty-six int tables that turn a MapProvider
 * constant's ordinal into a small case number. Each table is sized to the full count of
 * MapProvider constants, so indexing it with any constant's ordinal stays in bounds. Every slot
 * that is not written explicitly keeps the int default 0. Thirty-four tables map
 * MAP_PROVIDER_GOOGLE to 1 and MAP_PROVIDER_OSM to 2; the other two write only one of these
 * providers. The class holds only static state and no methods, and an entry is read as
 * table[provider.ordinal()].
 */
package com.taltator.flitrack.vts.widgets.map;

import com.taltator.flitrack.vts.extra.MapProvider;

/**
 * Lookup tables from {@link MapProvider} ordinals to switch case indexes, one table per switch over the map provider.
 */
public final class MapProviderSwitchMap {
    /**
     * This is the only table created in its own declaration. Java runs field initializers and the
     * static block in textual order, so this array already exists when the static block writes its
     * first two entries. Because the length comes from MapProvider.values(), a constant added to
     * the enum later still gets a slot, and that slot reads 0 until an assignment is added below.
     */
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider = new int[MapProvider.values().length];
    /**
     * This and every later table is a blank final, so each must be assigned exactly once in the
     * static block; removing or repeating one of those assignments stops the class from compiling.
     * Being final fixes only the array reference, and the elements can still be written by any
     * code that reaches the public field.
     */
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$;
    /**
     * The fifteenth table is filled differently from its neighbours: only MAP_PROVIDER_GOOGLE is
     * written, so MAP_PROVIDER_OSM reads 0 here.
     */
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$;
    /**
     * The twenty-sixth table is the only one in which MAP_PROVIDER_OSM gets 1 instead of 2, and
     * MAP_PROVIDER_GOOGLE is left at 0.
     */
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$;
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$;
    /**
     * The last table is allocated and filled at the end of the static block with the usual GOOGLE
     * 1 and OSM 2 pair.
     */
    public static final int[] $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$;

    static {
        // Indexing by ordinal() rather than by fixed positions keeps each entry attached to the
        // right constant even if the enum's constants are reordered. In this first table a
        // MAP_PROVIDER_GOOGLE lookup gives 1, a MAP_PROVIDER_OSM lookup gives 2, and any other
        // constant gives 0.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        // From here on, each table is allocated as a new array just before its entries are
        // written, so no two fields share an array and a write to one table never shows up in
        // another. Each array is again sized by values(), which returns a fresh array on every
        // call but always the same length.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        // Allocation, then the GOOGLE write, then the OSM write: the assignment must come first,
        // because writing into the field before it is set would fail on a null array.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        // Only the MAP_PROVIDER_GOOGLE entry is set in this table. The MAP_PROVIDER_OSM slot keeps
        // the default 0, so table[MAP_PROVIDER_OSM.ordinal()] returns 0, which equals neither 1
        // nor 2. A branch reading this table therefore cannot select a case numbered 2 for that
        // provider.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        // The two-entry pattern resumes, so this table holds the same values as the first one.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        // The tables in this run are identical in content. Each still needs its own assignment,
        // because every field is a separate blank final.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        // Here MAP_PROVIDER_OSM alone is written, and it gets 1 rather than 2. MAP_PROVIDER_GOOGLE
        // therefore reads 0 from this table. For example, an OSM lookup returns 1 here but 2 in
        // the first table. A case number only has meaning for the table it comes from, and numbers
        // from different tables cannot be compared.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 1;
        // The usual pattern returns: MAP_PROVIDER_GOOGLE maps to 1 and MAP_PROVIDER_OSM maps to 2.
        // This table is independent of the OSM-only table just before it.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        // All remaining tables follow the same two-entry pattern. Any MapProvider constant other
        // than these two still reads 0 from every table.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
        // This is the final allocation. The static block runs once, during class initialization,
        // and the JVM finishes that initialization before any other class can read these fields,
        // so every table is already filled when it is first read.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ = new int[MapProvider.values().length];
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_GOOGLE.ordinal()] = 1;
        // This is the last write. After it, all thirty-six fields hold non-null arrays whose
        // length equals the number of MapProvider constants.
        $SwitchMap$com$vts$flitrack$vts$extra$MapProvider$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$[MapProvider.MAP_PROVIDER_OSM.ordinal()] = 2;
    }
}
