/*
 * Blurs a bitmap's colour channels with a stack blur and returns a new ARGB_8888 bitmap, or null
 * when the bitmap is null or the radius is below 1. A horizontal pass writes the blurred red,
 * green and blue of each pixel into separate arrays. A vertical pass then blurs those arrays
 * column by column and writes the result into the pixel buffer, keeping each pixel's alpha. Both
 * passes share one ring buffer of div slots and one edge-offset table, which is filled on the
 * first row or column and reused afterwards.
 */
package com.garmetor.sdk.mgimageloader;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.reflect.Array;

/**
 * Stack blur: a horizontal and a vertical pass with a sliding weighted window.
 */
public class StackBlur {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        if (radius < 1) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int maxX = width - 1;
        int maxY = height - 1;
        // Window width is radius pixels on each side plus the centre, so radius 2 gives 5.
        int div = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] edgeOffsets = new int[Math.max(width, height)];
        // Weights rise from 1 at the window edges to radius+1 at the centre, so they total
        // (radius+1)^2, which equals divSum. For radius 2: div 5, divHalf 3, divSum 9 = 1+2+3+2+1.
        // divTable[n] = n / divSum turns a weighted sum, at most 255*divSum, into an average
        // without a division per pixel.
        int divHalf = (div + 1) >> 1;
        int divSum = divHalf * divHalf;
        int divTableSize = divSum * 256;
        int[] divTable = new int[divTableSize];
        for (int n = 0; n < divTableSize; n++) {
            divTable[n] = n / divSum;
        }
        // Ring buffer holding the RGB of each pixel now in the window, one three-int slot per
        // position.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, div, 3);
        int radiusPlusOne = radius + 1;
        int index = 0;
        int rowOffset = 0;

        // Horizontal pass
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Primes the window around x = 0. Offsets outside the row are clamped, so the first
            // pixel repeats on the left. The out sums collect the centre and left half, and the in
            // sums collect the right half.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[index + Math.min(maxX, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = radiusPlusOne - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            for (int x = 0; x < width; x++) {
                reds[index] = divTable[redSum];
                greens[index] = divTable[greenSum];
                blues[index] = divTable[blueSum];
                // Slides the window one step. Subtracting the out sum lowers the left half's
                // weights by 1. The slot of the pixel leaving on the left is then reused for the
                // pixel entering on the right.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // Right-edge indices are computed only on the first row and reused for every later
                // row. They are clamped to maxX so the last pixel repeats past the edge; for
                // example, width 10, radius 2 and x 8 give min(11, 9) = 9.
                if (y == 0) {
                    edgeOffsets[x] = Math.min(x + radius + 1, maxX);
                }
                int pixel = pixels[rowOffset + edgeOffsets[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % div;
                // The pixel now at the centre moves from the in half to the out half, which keeps
                // both running sums matched to the window.
                entry = stack[stackPointer];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                index++;
            }
            rowOffset += width;
        }

        // Vertical pass
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // rowStart starts negative, so the max(0, rowStart) clamp repeats the top row for
            // offsets above the image. It stops advancing at maxY, so a short image repeats its
            // last row.
            int rowStart = offset * width;
            int redSum = 0;
            int greenSum = 0;
            for (; offset <= radius; offset++) {
                int sourceIndex = Math.max(0, rowStart) + x;
                int[] entry = stack[offset + radius];
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                int weight = radiusPlusOne - Math.abs(offset);
                redSum += reds[sourceIndex] * weight;
                greenSum += greens[sourceIndex] * weight;
                blueSum += blues[sourceIndex] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (offset < maxY) {
                    rowStart += width;
                }
            }
            int stackPointer = radius;
            int outputIndex = x;
            for (int y = 0; y < height; y++) {
                // Keep the original alpha, replace the color channels
                pixels[outputIndex] = pixels[outputIndex] & ~0xffffff | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // Uses the same first-column caching as the horizontal pass, but stores row
                // offsets (row * width), so the source index is edgeOffsets[y] + x.
                if (x == 0) {
                    edgeOffsets[y] = Math.min(y + radiusPlusOne, maxY) * width;
                }
                int sourceIndex = edgeOffsets[y] + x;
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                outputIndex += width;
            }
        }
        // Builds a new bitmap from the buffer. The input bitmap is only read through getPixels and
        // is never written.
        return Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
    }
}
