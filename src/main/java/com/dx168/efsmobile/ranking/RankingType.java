package com.dx168.efsmobile.ranking;

/**
 * The three dealer rankings; the id is the typeId the rank query sends, the name heads the list.
 */
public enum RankingType {
    TYPE_D(2, "多头"),
    TYPE_K(3, "空头"),
    TYPE_V(1, "成交量");

    private final int typeId;
    private final String name;

    RankingType(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
