package com.dx168.efsmobile.widgets.excel;

/**
 * A header item that asks for its own column width; null keeps the default cell width.
 */
public interface ExcelCellWidthProvider {
    CellWidthConfig getCellWidth();
}
