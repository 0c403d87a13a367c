/*
 * Computes per-channel neighbourhood filters over an image stored as packed ARGB ints in row-major
 * order, with pixel (x, y) at index x + y * width: a maximum, a minimum and a weighted average
 * over each pixel and its four direct neighbours. Each method reads source and writes result,
 * taking neighbours past an edge from the opposite edge, so the image wraps around in both
 * directions. All three share one walk: for each inner column the top pixel, the bottom pixel and
 * the inner rows, then the left and right columns, then the four corners. For width and height of
 * at least 2, that writes each of the width * height entries once.
 */
package de.talritor.beautyqr.util;

/** Implements classic filters to operate on an array of pixel data. */
public class PixelFilters {
    /**
     * Applies a dilation to a 2D array of pixel data.
     * <p>
     * Each colour channel of a pixel becomes the maximum of that channel over the pixel
     * and its four direct neighbours. Neighbours beyond an edge wrap around to the
     * opposite edge. The alpha channel of the result is always opaque.
     * </p>
     *
     * @param width The width of pixel data array
     * @param height The height of pixel data array
     * @param source The pixel data of the image stored as packed 32 bit ARGB values.
     * @param result The integer array into which to write the result.
     */
    public static void dilatePixels(int width, int height, int[] source, int[] result) {
        // Index of the pixel being written: x for a top-row pixel, x + y * width for an inner
        // pixel, and y * width for a left-column pixel in the edge-column loop.
        int yi;
        // Distance from a top-row pixel to the pixel of the same column in the last row, so yi +
        // yWidth is both the bottom-row pixel and the top pixel's wrapped upper neighbour.
        int yWidth;
        // Index of the pixel directly below an inner pixel; it is only set for rows 1 to height -
        // 2, where it always lies inside the array.
        int yMaxWidth;

        // Top and bottom rows, then the inner pixels, column by column.
        for (int x = 1; x < width - 1; ++x) {
            // Column index and offset of the last row
            yi = x;
            // For width 4 and height 3 this is 8. With x = 1, the top pixel 1 takes 0, 2, 5 and,
            // wrapping upward, 9. The bottom pixel 9 takes 8, 10, 5 and, wrapping downward, 1. The
            // value does not depend on x, so every pass recomputes the same number. The bottom
            // pixel's blue and green go through blueGreen before red is added, which gives the
            // same packed sum as the one-statement top pixel.
            yWidth = (height - 1) * width;

            // Top row pixel; the row above wraps to the last row
            result[yi] = Math.max(Math.max(Math.max(Math.max((source[yi] & 0x000000ff),
                                (source[yi + 1] & 0x000000ff)),
                            (source[yi - 1] & 0x000000ff)),
                        (source[yi + width] & 0x000000ff)),
                    (source[yi + yWidth] & 0x000000ff))
                    + Math.max(Math.max(Math.max(Math.max((source[yi] & 0x0000ff00),
                                    (source[yi + 1] & 0x0000ff00)),
                                (source[yi - 1] & 0x0000ff00)),
                            (source[yi + width] & 0x0000ff00)),
                        (source[yi + yWidth] & 0x0000ff00)) +
                    Math.max(Math.max(Math.max(Math.max((source[yi] & 0x00ff0000),
                                    (source[yi + 1] & 0x00ff0000)),
                                (source[yi - 1] & 0x00ff0000)),
                            (source[yi + width] & 0x00ff0000)),
                        (source[yi + yWidth] & 0x00ff0000)) + 0xff000000;

            // Blue and green of the bottom row pixel; the row below wraps to the first row
            int blueGreen = Math.max(Math.max(Math.max(Math.max((source[yi + yWidth] & 0x000000ff),
                                        (source[yi + yWidth - 1] & 0x000000ff)),
                                    (source[yi + yWidth + 1] & 0x000000ff)),
                                (source[yi + yWidth - width] & 0x000000ff)),
                            (source[yi] & 0x000000ff)) +
                    Math.max(Math.max(Math.max(Math.max((source[yi + yWidth] & 0x0000ff00),
                                        (source[yi + yWidth - 1] & 0x0000ff00)),
                                    (source[yi + yWidth + 1] & 0x0000ff00)),
                                (source[yi + yWidth - width] & 0x0000ff00)),
                            (source[yi] & 0x0000ff00));

            // Add red to the bottom row pixel
            result[yi + yWidth] = Math.max(Math.max(Math.max(Math.max((source[yi + yWidth] & 0x00ff0000),
                                            (source[yi + yWidth - 1] & 0x00ff0000)),
                                        (source[yi + yWidth + 1] & 0x00ff0000)),
                                    (source[yWidth + yi - width] & 0x00ff0000)),
                                (source[yi] & 0x00ff0000)) + blueGreen
                    + 0xff000000;

            // Rows 1 to height - 2 have real rows above and below, and x stays in 1 to width - 2,
            // so none of the five reads below needs wrapping. With height 2 the loop body never
            // runs, and the top and bottom pixels above cover the whole column.
            for (int y = 1; y < height - 1; ++y) {
                // Width 4, x = 1, y = 1 gives index 5, whose neighbours are 4 and 6 in the same
                // row, 1 above and 9 below.
                yi = x + y * width;
                // The lower neighbour yi + width; for index 5 in a width-4 image this is 9, while
                // the upper one, yi - width, is 1.
                yMaxWidth = yi + width;

                // Calculate rgb component aggregations
                int blueValue = Math.max(Math.max(Math.max(Math.max((source[yi] & 0x000000ff),
                            (source[yi + 1] & 0x000000ff)),
                        (source[yi - 1] & 0x000000ff)),
                    (source[yMaxWidth] & 0x000000ff)),
                    (source[yi - width] & 0x000000ff));
                // Green is compared without shifting: each masked value is green * 256, and
                // scaling every candidate by the same factor keeps their order, so the largest
                // masked value is the masked largest green. Blue sits in bits 0 to 7 and red in
                // bits 16 to 23, so adding the three results below never carries from one channel
                // into the next.
                int greenValue = Math.max(Math.max(Math.max(Math.max((source[yi] & 0x0000ff00),
                            (source[yi + 1] & 0x0000ff00)),
                            (source[yi - 1] & 0x0000ff00)),
                        (source[yMaxWidth] & 0x0000ff00)),
                    (source[yi - width] & 0x0000ff00));
                // Red values masked with 0x00ff0000 stay below 0x01000000 and so are non-negative
                // ints, which Math.max compares correctly; reds of 0x10, 0x80, 0x20, 0x00 and 0x40
                // give 0x00800000. The sum then gets 0xff000000, which is negative as an int but
                // fills exactly bits 24 to 31, so alpha comes out 0xff whatever the source alpha
                // was.
                int redValue = Math.max(Math.max(Math.max(Math.max((source[yi] & 0x00ff0000),
                            (source[yi + 1] & 0x00ff0000)),
                            (source[yi - 1] & 0x00ff0000)),
                        (source[yMaxWidth] & 0x00ff0000)),
                    (source[yi - width] & 0x00ff0000));

                // Apply new rgb values
                result[yi] = blueValue + greenValue + redValue + 0xff000000;
            }
        }

        // Left and right columns; neighbours beyond the edge wrap around
        for (int y = 1; y < height - 1; ++y) {
            // yi is the first pixel of row y, and yi + width - 1 is the last pixel of that row.
            yi = y * width;

            // Left-column pixel of an inner row: its left neighbour wraps to yi + width - 1, the
            // last pixel of the same row, while right, below and above are yi + 1, yi + width and
            // yi - width. For width 4 and y = 1, pixel 4 reads 4, 5, 7, 8 and 0.
            result[yi] = Math.max(Math.max(Math.max(Math.max((source[yi] & 0x000000ff),
                                        (source[yi + 1] & 0x000000ff)),
                                    (source[yi + width - 1] & 0x000000ff)),
                                (source[yi + width] & 0x000000ff)),
                            (source[yi - width] & 0x000000ff)) +
                    Math.max(Math.max(Math.max(Math.max((source[yi] & 0x0000ff00),
                                        (source[yi + 1] & 0x0000ff00)),
                                    (source[yi + width - 1] & 0x0000ff00)),
                                (source[yi + width] & 0x0000ff00)),
                            (source[yi - width] & 0x0000ff00)) +
                    Math.max(Math.max(Math.max(Math.max((source[yi] & 0x00ff0000),
                                        (source[yi + 1] & 0x00ff0000)),
                                    (source[yi + width - 1] & 0x00ff0000)),
                                (source[yi + width] & 0x00ff0000)),
                            (source[yi - width] & 0x00ff0000)) + 0xff000000;

            // Right-column pixel yi + width - 1 of the same row: its right neighbour wraps to yi,
            // the row's first pixel. The left is yi + width - 2, below is yi + width * 2 - 1, and
            // above is yi - 1, the last pixel of the previous row. For width 4 and y = 1, pixel 7
            // reads 7, 4, 6, 11 and 3. Blue and green are built first, and red is added in the
            // next statement.
            int blueGreen = Math.max(Math.max(Math.max(Math.max((source[yi + width - 1] & 0x000000ff),
                                        (source[yi] & 0x000000ff)),
                                    (source[yi + width - 2] & 0x000000ff)),
                                (source[yi + width * 2 - 1] & 0x000000ff)),
                            (source[yi - 1] & 0x000000ff)) +
                    Math.max(Math.max(Math.max(Math.max((source[yi + width - 1] & 0x0000ff00),
                                        (source[yi] & 0x0000ff00)),
                                    (source[yi + width - 2] & 0x0000ff00)),
                                (source[yi + width * 2 - 1] & 0x0000ff00)),
                            (source[yi - 1] & 0x0000ff00));

            // Red is combined with the blue and green already held in blueGreen, and alpha is forced
            // to opaque.
            result[yi + width - 1] = Math.max(Math.max(Math.max(Math.max((source[yi + width - 1] & 0x00ff0000),
                                            (source[yi] & 0x00ff0000)),
                                        (source[yi + width - 2] & 0x00ff0000)),
                                    (source[yi + width * 2 - 1] & 0x00ff0000)),
                                (source[yi - 1] & 0x00ff0000)) + blueGreen + 0xff000000;
        }

        // Compute four corners of image.
        result[0] = Math.max(Math.max(Math.max(Math.max((source[0] & 0x000000ff),
                            (source[1] & 0x000000ff)),
                        (source[width - 1] & 0x000000ff)),
                    (source[width] & 0x000000ff)),
                (source[(height - 1) * width] & 0x000000ff)) +
            Math.max(Math.max(Math.max(Math.max((source[0] & 0x0000ff00),
                            (source[1] & 0x0000ff00)),
                        (source[width - 1] & 0x0000ff00)),
                    (source[width] & 0x0000ff00)),
                (source[(height - 1) * width] & 0x0000ff00)) +
            Math.max(Math.max(Math.max(Math.max((source[0] & 0x00ff0000),
                            (source[1] & 0x00ff0000)),
                        (source[width - 1] & 0x00ff0000)),
                    (source[width] & 0x00ff0000)),
                (source[(height - 1) * width] & 0x00ff0000)) + 0xff000000;


        // Top-right corner: left is width - 2, right wraps to 0, below is width * 2 - 1, and above
        // wraps to width * height - 1, the bottom-right pixel. For a 4 by 3 image, pixel 3 reads
        // 3, 2, 0, 7 and 11; it mirrors the top-left corner above, where pixel 0 reads 0, 1, 3, 4
        // and 8. Indexing width - 2 needs a width of at least 2, because width 1 gives index -1
        // and an ArrayIndexOutOfBoundsException.
        result[width - 1] = Math.max(Math.max(Math.max(Math.max((source[width - 1] & 0x000000ff),
                            (source[width - 2] & 0x000000ff)),
                        (source[0] & 0x000000ff)),
                    (source[width * 2 - 1] & 0x000000ff)),
                (source[width * height - 1] & 0x000000ff)) +
            Math.max(Math.max(Math.max(Math.max((source[width - 1] & 0x0000ff00),
                            (source[width - 2] & 0x0000ff00)),
                        (source[0] & 0x0000ff00)),
                    (source[width * 2 - 1] & 0x0000ff00)),
                (source[width * height - 1] & 0x0000ff00)) +
            Math.max(Math.max(Math.max(Math.max((source[width - 1] & 0x00ff0000),
                            (source[width - 2] & 0x00ff0000)),
                        (source[0] & 0x00ff0000)),
                    (source[width * 2 - 1] & 0x00ff0000)),
                (source[width * height - 1] & 0x00ff0000)) + 0xff000000;


        // Bottom-right corner width * height - 1: below wraps to width - 1, above is (height - 1)
        // * width - 1, left is width * height - 2, and right wraps to (height - 1) * width, the
        // first pixel of the last row. For 4 by 3, pixel 11 reads 11, 3, 7, 10 and 8. A height of
        // 1 would make the above index -1.
        result[width * height - 1] = Math.max(Math.max(Math.max(Math.max((source[width * height - 1] & 0x000000ff),
                            (source[width - 1] & 0x000000ff)),
                        (source[(height - 1) * width - 1] & 0x000000ff)),
                    (source[width * height - 2] & 0x000000ff)),
                (source[(height - 1) * width] & 0x000000ff)) +
            Math.max(Math.max(Math.max(Math.max((source[width * height - 1] & 0x0000ff00),
                            (source[width - 1] & 0x0000ff00)),
                        (source[(height - 1) * width - 1] & 0x0000ff00)),
                    (source[width * height - 2] & 0x0000ff00)),
                (source[(height - 1) * width] & 0x0000ff00)) +
            Math.max(Math.max(Math.max(Math.max((source[width * height - 1] & 0x00ff0000),
                            (source[width - 1] & 0x00ff0000)),
                        (source[(height - 1) * width - 1] & 0x00ff0000)),
                    (source[width * height - 2] & 0x00ff0000)),
                (source[(height - 1) * width] & 0x00ff0000)) + 0xff000000;


        // Bottom-left corner (height - 1) * width: right is one past it, left wraps to width *
        // height - 1, above is (height - 2) * width, and below wraps to 0. For 4 by 3, pixel 8
        // reads 8, 9, 11, 4 and 0. This is the last write, so by here every result entry of the
        // image has been set once.
        result[(height - 1) * width] = Math.max(Math.max(Math.max(Math.max((source[(height - 1) * width] & 0x000000ff),
                            (source[(height - 1) * width + 1] & 0x000000ff)),
                        (source[width * height - 1] & 0x000000ff)),
                    (source[(height - 2) * width] & 0x000000ff)),
                (source[0] & 0x000000ff)) +
            Math.max(Math.max(Math.max(Math.max((source[(height - 1) * width] & 0x0000ff00),
                            (source[(height - 1) * width + 1] & 0x0000ff00)),
                        (source[width * height - 1] & 0x0000ff00)),
                    (source[(height - 2) * width] & 0x0000ff00)),
                (source[0] & 0x0000ff00)) +
            Math.max(Math.max(Math.max(Math.max((source[(height - 1) * width] & 0x00ff0000),
                            (source[(height - 1) * width + 1] & 0x00ff0000)),
                        (source[width * height - 1] & 0x00ff0000)),
                    (source[(height - 2) * width] & 0x00ff0000)),
                (source[0] & 0x00ff0000)) + 0xff000000;
    }

    /**
     * Applies an erosion to a 2D array of pixel data.
     * <p>
     * Each colour channel of a pixel becomes the minimum of that channel over the pixel
     * and its four direct neighbours. Neighbours beyond an edge wrap around to the
     * opposite edge. The alpha channel of the result is always opaque.
     * </p>
     *
     * @param width The width of pixel data array
     * @param height The height of pixel data array
     * @param source The pixel data of the image stored as packed 32 bit ARGB values.
     * @param result The integer array into which to write the result.
     */
    public static void erodePixels(int width, int height, int[] source, int[] result) {
        // Index of the pixel being eroded. The column loop sets it to x for the top row and to x +
        // y * width for inner rows, and the edge-column loop sets it to the left-column pixel y *
        // width.
        int yi;
        // Last-row offset (height - 1) * width; adding it to a top-row index gives the bottom-row
        // pixel of that column.
        int yWidth;
        // Index yi + width of the lower neighbour, set only for inner rows.
        int yMaxWidth;

        // Top and bottom rows, then the inner pixels, column by column.
        for (int x = 1; x < width - 1; ++x) {
            // Column index and offset of the last row
            yi = x;
            // For width 5 and height 4 this is 15, so for x = 2 the top pixel 2 pairs with 17 in
            // the last row, each being the other's wrapped vertical neighbour. Reads use the same
            // indexes as the dilation, with Math.min in place of Math.max.
            yWidth = (height - 1) * width;

            // Top row pixel; the row above wraps to the last row
            result[yi] = Math.min(Math.min(Math.min(Math.min((source[yi] & 0x000000ff),
                                (source[yi + 1] & 0x000000ff)),
                            (source[yi - 1] & 0x000000ff)),
                        (source[yi + width] & 0x000000ff)),
                    (source[yi + yWidth] & 0x000000ff))
                    + Math.min(Math.min(Math.min(Math.min((source[yi] & 0x0000ff00),
                                    (source[yi + 1] & 0x0000ff00)),
                                (source[yi - 1] & 0x0000ff00)),
                            (source[yi + width] & 0x0000ff00)),
                        (source[yi + yWidth] & 0x0000ff00)) +
                    Math.min(Math.min(Math.min(Math.min((source[yi] & 0x00ff0000),
                                    (source[yi + 1] & 0x00ff0000)),
                                (source[yi - 1] & 0x00ff0000)),
                            (source[yi + width] & 0x00ff0000)),
                        (source[yi + yWidth] & 0x00ff0000)) + 0xff000000;

            // Blue and green of the bottom row pixel; the row below wraps to the first row
            int blueGreen = Math.min(Math.min(Math.min(Math.min((source[yi + yWidth] & 0x000000ff),
                                        (source[yi + yWidth - 1] & 0x000000ff)),
                                    (source[yi + yWidth + 1] & 0x000000ff)),
                                (source[yi + yWidth - width] & 0x000000ff)),
                            (source[yi] & 0x000000ff)) +
                    Math.min(Math.min(Math.min(Math.min((source[yi + yWidth] & 0x0000ff00),
                                        (source[yi + yWidth - 1] & 0x0000ff00)),
                                    (source[yi + yWidth + 1] & 0x0000ff00)),
                                (source[yi + yWidth - width] & 0x0000ff00)),
                            (source[yi] & 0x0000ff00));

            // Add red to the bottom row pixel
            result[yi + yWidth] = Math.min(Math.min(Math.min(Math.min((source[yi + yWidth] & 0x00ff0000),
                                            (source[yi + yWidth - 1] & 0x00ff0000)),
                                        (source[yi + yWidth + 1] & 0x00ff0000)),
                                    (source[yWidth + yi - width] & 0x00ff0000)),
                                (source[yi] & 0x00ff0000)) + blueGreen
                    + 0xff000000;

            // Inner rows have both vertical neighbours in range, so no index wraps here; the loop
            // is empty when height is 2.
            for (int y = 1; y < height - 1; ++y) {
                // Width 5, x = 2, y = 1 gives index 7, with 6 and 8 beside it, 2 above and 12
                // below.
                yi = x + y * width;
                // Lower neighbour; for index 7 with width 5 this is 12.
                yMaxWidth = yi + width;

                // Calculate rgb aggregates
                int blueValue = Math.min(Math.min(Math.min(Math.min((source[yi] & 0x000000ff),
                            (source[yi + 1] & 0x000000ff)),
                        (source[yi - 1] & 0x000000ff)),
                    (source[yMaxWidth] & 0x000000ff)),
                    (source[yi - width] & 0x000000ff));
                // A minimum over same-masked values picks the smallest green, since each candidate
                // is green * 256. Blues of 10, 200, 30, 40 and 50 around a pixel give 10 in the
                // statement above, so one dark neighbour is enough to darken the pixel's channel.
                int greenValue = Math.min(Math.min(Math.min(Math.min((source[yi] & 0x0000ff00),
                            (source[yi + 1] & 0x0000ff00)),
                            (source[yi - 1] & 0x0000ff00)),
                        (source[yMaxWidth] & 0x0000ff00)),
                    (source[yi - width] & 0x0000ff00));
                // Red masked to bits 16 to 23 stays non-negative, so Math.min orders it correctly.
                // All three masks clear the input alpha bits, and the next statement sets alpha to
                // 0xff by adding 0xff000000.
                int redValue = Math.min(Math.min(Math.min(Math.min((source[yi] & 0x00ff0000),
                            (source[yi + 1] & 0x00ff0000)),
                            (source[yi - 1] & 0x00ff0000)),
                        (source[yMaxWidth] & 0x00ff0000)),
                    (source[yi - width] & 0x00ff0000));

                // Apply new RGB values
                result[yi] = blueValue + greenValue + redValue + 0xff000000;
            }
        }

        // Left and right columns; neighbours beyond the edge wrap around
        for (int y = 1; y < height - 1; ++y) {
            // yi is the left-column pixel of row y.
            yi = y * width;

            // Left-column pixel: the wrapped left neighbour is yi + width - 1, at the end of the
            // same row. With width 5 and y = 2, pixel 10 reads 10, 11, 14, 15 and 5.
            result[yi] = Math.min(Math.min(Math.min(Math.min((source[yi] & 0x000000ff),
                                        (source[yi + 1] & 0x000000ff)),
                                    (source[yi + width - 1] & 0x000000ff)),
                                (source[yi + width] & 0x000000ff)),
                            (source[yi - width] & 0x000000ff)) +
                    Math.min(Math.min(Math.min(Math.min((source[yi] & 0x0000ff00),
                                        (source[yi + 1] & 0x0000ff00)),
                                    (source[yi + width - 1] & 0x0000ff00)),
                                (source[yi + width] & 0x0000ff00)),
                            (source[yi - width] & 0x0000ff00)) +
                    Math.min(Math.min(Math.min(Math.min((source[yi] & 0x00ff0000),
                                        (source[yi + 1] & 0x00ff0000)),
                                    (source[yi + width - 1] & 0x00ff0000)),
                                (source[yi + width] & 0x00ff0000)),
                            (source[yi - width] & 0x00ff0000)) + 0xff000000;

            // Right-column pixel yi + width - 1: right wraps to yi, left is yi + width - 2, below
            // is yi + width * 2 - 1, and above is yi - 1. With width 5 and y = 2, pixel 14 reads
            // 14, 10, 13, 19 and 9.
            int blueGreen = Math.min(Math.min(Math.min(Math.min((source[yi + width - 1] & 0x000000ff),
                                        (source[yi] & 0x000000ff)),
                                    (source[yi + width - 2] & 0x000000ff)),
                                (source[yi + width * 2 - 1] & 0x000000ff)),
                            (source[yi - 1] & 0x000000ff)) +
                    Math.min(Math.min(Math.min(Math.min((source[yi + width - 1] & 0x0000ff00),
                                        (source[yi] & 0x0000ff00)),
                                    (source[yi + width - 2] & 0x0000ff00)),
                                (source[yi + width * 2 - 1] & 0x0000ff00)),
                            (source[yi - 1] & 0x0000ff00));

            // Red is added to the blue and green held in blueGreen, and alpha is set opaque.
            result[yi + width - 1] = Math.min(Math.min(Math.min(Math.min((source[yi + width - 1] & 0x00ff0000),
                                            (source[yi] & 0x00ff0000)),
                                        (source[yi + width - 2] & 0x00ff0000)),
                                    (source[yi + width * 2 - 1] & 0x00ff0000)),
                                (source[yi - 1] & 0x00ff0000)) + blueGreen + 0xff000000;
        }

        // Compute four corners of image.
        result[0] = Math.min(Math.min(Math.min(Math.min((source[0] & 0x000000ff),
                            (source[1] & 0x000000ff)),
                        (source[width - 1] & 0x000000ff)),
                    (source[width] & 0x000000ff)),
                (source[(height - 1) * width] & 0x000000ff)) +
            Math.min(Math.min(Math.min(Math.min((source[0] & 0x0000ff00),
                            (source[1] & 0x0000ff00)),
                        (source[width - 1] & 0x0000ff00)),
                    (source[width] & 0x0000ff00)),
                (source[(height - 1) * width] & 0x0000ff00)) +
            Math.min(Math.min(Math.min(Math.min((source[0] & 0x00ff0000),
                            (source[1] & 0x00ff0000)),
                        (source[width - 1] & 0x00ff0000)),
                    (source[width] & 0x00ff0000)),
                (source[(height - 1) * width] & 0x00ff0000)) + 0xff000000;


        // Top-right corner for a 5 by 4 image: pixel 4 reads 4, 3, 0, 9 and 19. Here 0 is the
        // right neighbour wrapped along the row, and 19 is the upper neighbour wrapped from the
        // last row. The top-left corner above reads 0, 1, 4, 5 and 15.
        result[width - 1] = Math.min(Math.min(Math.min(Math.min((source[width - 1] & 0x000000ff),
                            (source[width - 2] & 0x000000ff)),
                        (source[0] & 0x000000ff)),
                    (source[width * 2 - 1] & 0x000000ff)),
                (source[width * height - 1] & 0x000000ff)) +
            Math.min(Math.min(Math.min(Math.min((source[width - 1] & 0x0000ff00),
                            (source[width - 2] & 0x0000ff00)),
                        (source[0] & 0x0000ff00)),
                    (source[width * 2 - 1] & 0x0000ff00)),
                (source[width * height - 1] & 0x0000ff00)) +
            Math.min(Math.min(Math.min(Math.min((source[width - 1] & 0x00ff0000),
                            (source[width - 2] & 0x00ff0000)),
                        (source[0] & 0x00ff0000)),
                    (source[width * 2 - 1] & 0x00ff0000)),
                (source[width * height - 1] & 0x00ff0000)) + 0xff000000;


        // Bottom-right corner for 5 by 4: pixel 19 reads 19, 4, 14, 18 and 15, where 4 is the
        // wrapped lower neighbour and 15 the wrapped right neighbour.
        result[width * height - 1] = Math.min(Math.min(Math.min(Math.min((source[width * height - 1] & 0x000000ff),
                            (source[width - 1] & 0x000000ff)),
                        (source[(height - 1) * width - 1] & 0x000000ff)),
                    (source[width * height - 2] & 0x000000ff)),
                (source[(height - 1) * width] & 0x000000ff)) +
            Math.min(Math.min(Math.min(Math.min((source[width * height - 1] & 0x0000ff00),
                            (source[width - 1] & 0x0000ff00)),
                        (source[(height - 1) * width - 1] & 0x0000ff00)),
                    (source[width * height - 2] & 0x0000ff00)),
                (source[(height - 1) * width] & 0x0000ff00)) +
            Math.min(Math.min(Math.min(Math.min((source[width * height - 1] & 0x00ff0000),
                            (source[width - 1] & 0x00ff0000)),
                        (source[(height - 1) * width - 1] & 0x00ff0000)),
                    (source[width * height - 2] & 0x00ff0000)),
                (source[(height - 1) * width] & 0x00ff0000)) + 0xff000000;


        // Bottom-left corner for 5 by 4: pixel 15 reads 15, 16, 19, 10 and 0, with 19 wrapped from
        // the row's end and 0 wrapped from the top row. The (height - 2) * width index needs a
        // height of at least 2.
        result[(height - 1) * width] = Math.min(Math.min(Math.min(Math.min((source[(height - 1) * width] & 0x000000ff),
                            (source[(height - 1) * width + 1] & 0x000000ff)),
                        (source[width * height - 1] & 0x000000ff)),
                    (source[(height - 2) * width] & 0x000000ff)),
                (source[0] & 0x000000ff)) +
            Math.min(Math.min(Math.min(Math.min((source[(height - 1) * width] & 0x0000ff00),
                            (source[(height - 1) * width + 1] & 0x0000ff00)),
                        (source[width * height - 1] & 0x0000ff00)),
                    (source[(height - 2) * width] & 0x0000ff00)),
                (source[0] & 0x0000ff00)) +
            Math.min(Math.min(Math.min(Math.min((source[(height - 1) * width] & 0x00ff0000),
                            (source[(height - 1) * width + 1] & 0x00ff0000)),
                        (source[width * height - 1] & 0x00ff0000)),
                    (source[(height - 2) * width] & 0x00ff0000)),
                (source[0] & 0x00ff0000)) + 0xff000000;
    }

    /**
     * Performs a blur operation on given source pixel data.
     * <p>
     * Per colour channel, each pixel is weighted with 52/256 and each of its four direct
     * neighbours with 51/256. Neighbours beyond an edge wrap around to the opposite edge.
     * The alpha channel of the result is always opaque.
     * </p>
     *
     * @param width The width of the pixel data array.
     * @param height The height of the pixel data array.
     * @param source The integer array of source pixel data encoded as packed ARGB values.
     * @param result The integer array into which to write the result.
     */
    public static void blurPixels(int width, int height, int[] source, int[] result) {
        // Index of the pixel being blurred, set as in the other two filters: x on the top row, x +
        // y * width on inner rows, and y * width on the left column.
        int yi;
        // Offset to the last row, used for the wrapped vertical neighbour of top and bottom
        // pixels.
        int yWidth;
        // Lower neighbour yi + width of an inner pixel.
        int yMaxWidth;

        // Top and bottom rows, then the inner pixels, column by column.
        for (int x = 1; x < width - 1; ++x) {
            // Column index and offset of the last row
            yi = x;
            // Each channel below is a weighted sum, with 52 for the pixel and 51 for each of the
            // four neighbours. Since 52 + 4 * 51 = 256, the >>> 8 divides by the total weight and
            // a flat region keeps its value. Five blues of 200 give 52 * 200 + 51 * 800 = 51200,
            // and 51200 >>> 8 is 200. A lone blue of 255 among zeros gives 13260 >>> 8 = 51. The
            // final - 0x1000000 equals adding 0xff000000 modulo 2^32, so 0x00123456 becomes
            // 0xff123456.
            yWidth = (height - 1) * width;

            // Top row pixel; the row above wraps to the last row
            result[yi] = (
                    (
                            (
                                    ((source[yi] & 0x000000ff) * 52) +
                                            (
                                                    (source[yi + 1] & 0x000000ff) +
                                                            (source[yi - 1] & 0x000000ff) +
                                                            (source[yi + width] & 0x000000ff) +
                                                            (source[yi + yWidth] & 0x000000ff)
                                            ) * 51
                            ) >>> 8
                    ) & 0x000000ff
            ) + (
                    (
                            (
                                    ((source[yi] & 0x0000ff00) * 52) +
                                            (
                                                    (source[yi + 1] & 0x0000ff00) +
                                                            (source[yi - 1] & 0x0000ff00) +
                                                            (source[yi + width] & 0x0000ff00) +
                                                            (source[yi + yWidth] & 0x0000ff00)
                                            ) * 51
                            ) >>> 8
                    ) & 0x0000ff00
            ) + (
                    (
                            (
                                    ((source[yi] & 0x00ff0000) * 52) +
                                            (
                                                    (source[yi + 1] & 0x00ff0000) +
                                                            (source[yi - 1] & 0x00ff0000) +
                                                            (source[yi + width] & 0x00ff0000) +
                                                            (source[yi + yWidth] & 0x00ff0000)
                                            ) * 51
                            ) >>> 8
                    ) & 0x00ff0000
            ) - 0x1000000;

            // Blue and green of the bottom row pixel; the row below wraps to the first row
            int blueGreen = (
                    (
                            (
                                    ((source[yi + yWidth] & 0x000000ff) * 52) +
                                            (
                                                    (source[yi + yWidth - 1] & 0x000000ff) +
                                                            (source[yi + yWidth + 1] & 0x000000ff) +
                                                            (source[yi + yWidth - width] & 0x000000ff) +
                                                            (source[yi] & 0x000000ff)
                                            ) * 51
                            ) >>> 8
                    ) & 0x000000ff
            ) + (
                    (
                            (
                                    ((source[yi + yWidth] & 0x0000ff00) * 52) +
                                            (
                                                    (source[yi + yWidth - 1] & 0x0000ff00) +
                                                            (source[yi + yWidth + 1] & 0x0000ff00) +
                                                            (source[yi + yWidth - width] & 0x0000ff00) +
                                                            (source[yi] & 0x0000ff00)
                                            ) * 51
                            ) >>> 8
                    ) & 0x0000ff00
            );

            // Add red to the bottom row pixel
            result[yi + yWidth] = (
                            (
                                    (
                                            ((source[yi + yWidth] & 0x00ff0000) * 52) +
                                                    (
                                                            (source[yi + yWidth - 1] & 0x00ff0000) +
                                                                    (source[yi + yWidth + 1] & 0x00ff0000) +
                                                                    (source[yWidth + yi - width] & 0x00ff0000) +
                                                                    (source[yi] & 0x00ff0000)
                                                    ) * 51
                                    ) >>> 8
                            ) & 0x00ff0000
                    ) + blueGreen - 0x1000000;

            // Inner rows, where every neighbour index is in range. Blue, green and red are blurred
            // separately and then summed, which cannot carry because each result is masked to its
            // own byte.
            for (int y = 1; y < height - 1; ++y) {
                // Width 6, x = 3, y = 2 gives index 15, with neighbours 14, 16, 9 and 21.
                yi = x + y * width;
                // Lower neighbour, 21 in that example.
                yMaxWidth = yi + width;

                // Calculate rgb component aggregations
                int blueValue = (
                        (
                                (source[yi] & 0x000000ff) * 52 +
                                        (
                                                (source[yi + 1] & 0x000000ff) +
                                                        (source[yi - 1] & 0x000000ff) +
                                                        (source[yMaxWidth] & 0x000000ff) +
                                                        (source[yi - width] & 0x000000ff)
                                        ) * 51
                        ) >>> 8
                ) & 0x000000ff;
                // Green enters as g * 256, so the weighted sum is W * 256 with W = 52 * g0 + 51 *
                // (g1 + g2 + g3 + g4). The >>> 8 leaves W, and masking with 0x0000ff00 keeps
                // floor(W / 256) * 256, the new green in place. For a green of 100 at the centre
                // with dark neighbours, W = 5200, which is masked to 5120, that is green 20.
                int greenValue = (
                        (
                                (source[yi] & 0x0000ff00) * 52 +
                                        (
                                                (source[yi + 1] & 0x0000ff00) +
                                                        (source[yi - 1] & 0x0000ff00) +
                                                        (source[yMaxWidth] & 0x0000ff00) +
                                                        (source[yi - width] & 0x0000ff00)
                                        ) * 51
                        ) >>> 8
                ) & 0x0000ff00;
                // Red enters as r * 65536, so when all five reds are 255 the sum reaches 0xff0000
                // * 256 = 0xff000000. That is past Integer.MAX_VALUE and wraps negative as an int.
                // The true value stays below 2^32, so the 32 bits still hold it exactly, and >>> 8
                // gives 0x00ff0000. The mask keeps bits 16 to 23 and drops the fraction below
                // them.
                int redValue = (
                        (
                                (source[yi] & 0x00ff0000) * 52 +
                                        (
                                                (source[yi + 1] & 0x00ff0000) +
                                                        (source[yi - 1] & 0x00ff0000) +
                                                        (source[yMaxWidth] & 0x00ff0000) +
                                                        (source[yi - width] & 0x00ff0000)
                                        ) * 51
                        ) >>> 8
                ) & 0x00ff0000;

                // Apply new rgb values
                result[yi] = blueValue + greenValue + redValue - 0x1000000;
            }
        }

        // Left and right columns; neighbours beyond the edge wrap around
        for (int y = 1; y < height - 1; ++y) {
            // yi is the left-column pixel of row y.
            yi = y * width;

            // Left-column blur, with the left neighbour wrapped to yi + width - 1. With width 6
            // and y = 1, pixel 6 weights itself by 52 and pixels 7, 11, 12 and 0 by 51 each.
            result[yi] = (
                    (
                            (
                                    ((source[yi] & 0x000000ff) * 52) +
                                            (
                                                    (source[yi + 1] & 0x000000ff) +
                                                            (source[yi + width - 1] & 0x000000ff) +
                                                            (source[yi + width] & 0x000000ff) +
                                                            (source[yi - width] & 0x000000ff)
                                            ) * 51
                            ) >>> 8
                    ) & 0x000000ff
            ) + (
                    (
                            (
                                    ((source[yi] & 0x0000ff00) * 52) +
                                            (
                                                    (source[yi + 1] & 0x0000ff00) +
                                                            (source[yi + width - 1] & 0x0000ff00) +
                                                            (source[yi + width] & 0x0000ff00) +
                                                            (source[yi - width] & 0x0000ff00)
                                            ) * 51
                            ) >>> 8
                    ) & 0x0000ff00
            ) + (
                    (
                            (
                                    ((source[yi] & 0x00ff0000) * 52) +
                                            (
                                                    (source[yi + 1] & 0x00ff0000) +
                                                            (source[yi + width - 1] & 0x00ff0000) +
                                                            (source[yi + width] & 0x00ff0000) +
                                                            (source[yi - width] & 0x00ff0000)
                                            ) * 51
                            ) >>> 8
                    ) & 0x00ff0000
            ) - 0x1000000;

            // Right-column blur of pixel yi + width - 1. With width 6 and y = 1 that is pixel 11,
            // weighted by 52, with 6, 10, 17 and 5 weighted by 51. Blue and green are combined
            // first, and red is added afterwards together with the alpha adjustment.
            int blueGreen = (
                    (
                            (
                                    ((source[yi + width - 1] & 0x000000ff) * 52) +
                                            (
                                                    (source[yi] & 0x000000ff) +
                                                            (source[yi + width - 2] & 0x000000ff) +
                                                            (source[yi + width * 2 - 1] & 0x000000ff) +
                                                            (source[yi - 1] & 0x000000ff)
                                            ) * 51
                            ) >>> 8
                    ) & 0x000000ff
            ) + (
                    (
                            (
                                    ((source[yi + width - 1] & 0x0000ff00) * 52) +
                                            (
                                                    (source[yi] & 0x0000ff00) +
                                                            (source[yi + width - 2] & 0x0000ff00) +
                                                            (source[yi + width * 2 - 1] & 0x0000ff00) +
                                                            (source[yi - 1] & 0x0000ff00)
                                            ) * 51
                            ) >>> 8
                    ) & 0x0000ff00
            );

            // Red is joined to blueGreen, and subtracting 0x1000000 makes the alpha byte 0xff.
            result[yi + width - 1] = (
                    (
                            (
                                    ((source[yi + width - 1] & 0x00ff0000) * 52) +
                                            (
                                                    (source[yi] & 0x00ff0000) +
                                                            (source[yi + width - 2] & 0x00ff0000) +
                                                            (source[yi + width * 2 - 1] & 0x00ff0000) +
                                                            (source[yi - 1] & 0x00ff0000)
                                            ) * 51
                            ) >>> 8
                    ) & 0x00ff0000
            ) + blueGreen - 0x1000000;
        }

        // Compute four corners of image.
        result[0] = ((
                (
                        (
                                ((source[0] & 0x000000ff) * 52) +
                                        (
                                                (source[1] & 0x000000ff) +
                                                        (source[width - 1] & 0x000000ff) +
                                                        (source[width] & 0x000000ff) +
                                                        (source[(height - 1) * width] & 0x000000ff)
                                        ) * 51
                        ) >>> 8
                ) & 0x000000ff
        ) +
                (
                        (
                                (
                                        ((source[0] & 0x0000ff00) * 52) +
                                                (
                                                        (source[1] & 0x0000ff00) +
                                                                (source[width - 1] & 0x0000ff00) +
                                                                (source[width] & 0x0000ff00) +
                                                                (source[(height - 1) * width] & 0x0000ff00)
                                                ) * 51
                                ) >>> 8
                        ) & 0x0000ff00
                ) +
                (
                        (
                                (
                                        ((source[0] & 0x00ff0000) * 52) +
                                                (
                                                        (source[1] & 0x00ff0000) +
                                                                (source[width - 1] & 0x00ff0000) +
                                                                (source[width] & 0x00ff0000) +
                                                                (source[(height - 1) * width] & 0x00ff0000)
                                                ) * 51
                                ) >>> 8
                        ) & 0x00ff0000
                )
        ) - 0x1000000;


        // Top-right corner: pixel width - 1, with width - 2, 0, width * 2 - 1 and width * height -
        // 1 as neighbours; for 6 by 3 that is pixel 5 with 4, 0, 11 and 17. The top-left corner
        // above uses 1, width - 1, width and (height - 1) * width, which here are 1, 5, 6 and 12.
        result[width - 1] = ((
                (
                        (
                                ((source[width - 1] & 0x000000ff) * 52) +
                                        (
                                                (source[width - 2] & 0x000000ff) +
                                                        (source[0] & 0x000000ff) +
                                                        (source[(width * 2) - 1] & 0x000000ff) +
                                                        (source[(width * height) - 1] & 0x000000ff)
                                        ) * 51
                        ) >>> 8
                ) & 0x000000ff
        ) +
                (
                        (
                                (
                                        ((source[width - 1] & 0x0000ff00) * 52) +
                                                (
                                                        (source[width - 2] & 0x0000ff00) +
                                                                (source[0] & 0x0000ff00) +
                                                                (source[(width * 2) - 1] & 0x0000ff00) +
                                                                (source[(width * height) - 1] & 0x0000ff00)
                                                ) * 51
                                ) >>> 8
                        ) & 0x0000ff00
                ) +
                (
                        (
                                (
                                        ((source[width - 1] & 0x00ff0000) * 52) +
                                                (
                                                        (source[width - 2] & 0x00ff0000) +
                                                                (source[0] & 0x00ff0000) +
                                                                (source[(width * 2) - 1] & 0x00ff0000) +
                                                                (source[(width * height) - 1] & 0x00ff0000)
                                                ) * 51
                                ) >>> 8
                        ) & 0x00ff0000
                )
        ) - 0x1000000;


        // Bottom-right corner: for 6 by 3, pixel 17 is weighted with 5 (wrapped from the top row),
        // 11 above, 16 to the left and 12 (wrapped from the row's start). Every channel term is
        // masked to its own byte before the three are summed.
        result[width * height - 1] = ((
                (
                        (
                                ((source[width * height - 1] & 0x000000ff) * 52) +
                                        (
                                                (source[width - 1] & 0x000000ff) +
                                                        (source[(height - 1) * width - 1] & 0x000000ff) +
                                                        (source[width * height - 2] & 0x000000ff) +
                                                        (source[(height - 1) * width] & 0x000000ff)
                                        ) * 51
                        ) >>> 8
                ) & 0x000000ff
        ) +
                (
                        (
                                (
                                        ((source[width * height - 1] & 0x0000ff00) * 52) +
                                                (
                                                        (source[width - 1] & 0x0000ff00) +
                                                                (source[(height - 1) * width - 1] & 0x0000ff00) +
                                                                (source[width * height - 2] & 0x0000ff00) +
                                                                (source[(height - 1) * width] & 0x0000ff00)
                                                ) * 51
                                ) >>> 8
                        ) & 0x0000ff00
                ) +
                (
                        (
                                (
                                        ((source[width * height - 1] & 0x00ff0000) * 52) +
                                                (
                                                        (source[width - 1] & 0x00ff0000) +
                                                                (source[(height - 1) * width - 1] & 0x00ff0000) +
                                                                (source[width * height - 2] & 0x00ff0000) +
                                                                (source[(height - 1) * width] & 0x00ff0000)
                                                ) * 51
                                ) >>> 8
                        ) & 0x00ff0000
                )
        )  - 0x1000000;

        // Bottom-left corner: for 6 by 3, pixel 12 is weighted with 13, 17 (wrapped left), 6 above
        // and 0 (wrapped below). This is the last result entry written, so with width and height
        // of at least 2 all width * height entries are now set. Every read comes from source, so
        // passing the same array as result would mix already filtered values into later reads.
        result[(height - 1) * width] = (
                (
                        (
                                (
                                        ((source[(height - 1) * width] & 0x000000ff) * 52) +
                                                (
                                                        (source[(height - 1) * width + 1] & 0x000000ff) +
                                                                (source[width * height - 1] & 0x000000ff) +
                                                                (source[(height - 2) * width] & 0x000000ff) +
                                                                (source[0] & 0x000000ff)
                                                ) * 51
                                ) >>> 8
                        ) & 0x000000ff
                ) +
                (
                        (
                                (
                                        ((source[(height - 1) * width] & 0x0000ff00) * 52) +
                                                (
                                                        (source[(height - 1) * width + 1] & 0x0000ff00) +
                                                                (source[width * height - 1] & 0x0000ff00) +
                                                                (source[(height - 2) * width] & 0x0000ff00) +
                                                                (source[0] & 0x0000ff00)
                                                ) * 51
                                ) >>> 8
                        ) & 0x0000ff00
                ) +
                (
                        (
                                (
                                        ((source[(height - 1) * width] & 0x00ff0000) * 52) +
                                                (
                                                        (source[(height - 1) * width + 1] & 0x00ff0000) +
                                                                (source[width * height - 1] & 0x00ff0000) +
                                                                (source[(height - 2) * width] & 0x00ff0000) +
                                                                (source[0] & 0x00ff0000)
                                                ) * 51
                                ) >>> 8
                        ) & 0x00ff0000
                )
        ) - 0x1000000;
    }
}
