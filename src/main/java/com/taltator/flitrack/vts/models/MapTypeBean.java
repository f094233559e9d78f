/*
 * Holds a map id and name and a list of TypesEntity id and name pairs.
 */
package com.taltator.flitrack.vts.models;

import java.util.List;

public class MapTypeBean {

    private int mapId;
    private String mapName;
    private List<TypesEntity> types;

    public int getMapId() {
        return mapId;
    }

    public String getMapName() {
        return mapName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this bean; it is
     * null if never filled.
     */
    public List<TypesEntity> getTypes() {
        return types;
    }

    public static class TypesEntity {

        private int typeId;
        private String typeName;

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
