package com.oblabex.renter.widget.arrays;

/**
 * ArrayReshaper can change the shape of a String array, grouping values together.
 */
public final class ArrayReshaper {

    /**
     * Row r copies array[r*columns, (r+1)*columns), so array needs at least rows*columns elements;
     * extra ones are ignored.
     */
    public static String[][] reshape(String[] array, int rows, int columns) {
        String[][] reshaped = new String[rows][columns];
        for (int row = 0; row < rows; row++) {
            reshaped[row] = new String[columns];
            System.arraycopy(array, row * columns, reshaped[row], 0, columns);
        }
        return reshaped;
    }

}
