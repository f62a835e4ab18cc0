/*
 * Blurs a bitmap with a stack blur in two passes over an int pixel array. The horizontal pass
 * slides a triangle-weighted window along each row and stores the averaged red, green and blue
 * values in three channel arrays. The vertical pass slides the same window down each column of
 * those arrays and writes the result back into the pixels, keeping each pixel's alpha. Both passes
 * share one circular stack, the division table and the edgeIndex cache, so the horizontal pass
 * must finish before the vertical one starts.
 */
package com.fendatix.lib.util;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class BitmapBlur {

    // Stack blur: a horizontal pass fills the channel arrays, a vertical pass writes them back into the pixels
    public static Bitmap blur(Bitmap source, int radius, boolean reuseSource) {
        Bitmap bitmap;
        // When reuseSource is true the source bitmap itself is changed; otherwise a mutable copy
        // with the same config is blurred and returned.
        if (reuseSource) {
            bitmap = source;
        } else {
            bitmap = source.copy(source.getConfig(), true);
        }
        // A radius below 1 returns null, after any copy has already been made.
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
        // Window size in pixels; radius 2 gives div 5.
        int div = radius + radius + 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        int[] edgeIndex = new int[Math.max(width, height)];
        // Parsed as (1 + div) >> 1, which equals radius + 1, and divSum is the sum of the
        // triangular weights: for radius 2 the weights 1, 2, 3, 2, 1 add to 9 = 3 * 3.
        int halfDiv = 1 + div >> 1;
        int divSum = halfDiv * halfDiv;
        // Lookup table replacing division: a weighted channel sum is at most 255 * divSum, so
        // index i yields the average i / divSum; with divSum 9 a sum of 2295 maps to 255.
        int[] divTable = new int[256 * divSum];
        for (int i = 0; i < 256 * divSum; i++) {
            divTable[i] = (i / divSum);
        }
        // Circular buffer holding the red, green and blue of each pixel now in the window, reused
        // by both passes.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, new int[]{div, 3});
        int radiusPlusOne = radius + 1;
        int index = 0;
        int rowStart = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            // Fills the window for x = 0; offsets left of the row repeat the first pixel and
            // offsets past maxX repeat the last, and index equals rowStart here since it counts
            // pixels row by row.
            for (int i = -radius; i <= radius; i++) {
                int pixel = pixels[(index
                        + Math.min(maxX, Math.max(i, 0)))];
                int[] entry = stack[(i + radius)];
                entry[0] = ((pixel & 0xFF0000) >> 16);
                entry[1] = ((pixel & 0xFF00) >> 8);
                entry[2] = (pixel & 0xFF);
                int weight = radiusPlusOne - Math.abs(i);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                // In-sums cover the right half of the window, out-sums the left half plus the
                // centre, so the weighted sum can be updated by adding and subtracting them
                // instead of being recomputed.
                if (i > 0) {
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
                // Removing the out-sum drops one weight step from every left-half pixel; the slot
                // of the pixel leaving the window is then reused for the incoming one.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[((stackPointer - radius + div) % div)];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // The clamped right-edge column depends only on x, so it is computed on the first
                // row and reused for all later rows.
                if (y == 0) {
                    edgeIndex[x] = Math.min(x + radius + 1, maxX);
                }
                int next = pixels[(rowStart + edgeIndex[x])];
                entry[0] = ((next & 0xFF0000) >> 16);
                entry[1] = ((next & 0xFF00) >> 8);
                entry[2] = (next & 0xFF);
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                // Advancing the pointer makes the next pixel the centre, moving it from the
                // in-sums to the out-sums.
                stackPointer = (stackPointer + 1) % div;
                entry = stack[stackPointer];
                redOutSum += entry[0];
                greenOutSum += entry[1];
                blueOutSum += entry[2];
                redInSum -= entry[0];
                greenInSum -= entry[1];
                blueInSum -= entry[2];
                index++;
            }
            rowStart += width;
        }
        for (int x = 0; x < width; x++) {
            int offset = -radius * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            for (int i = -radius; i <= radius; i++) {
                // offset starts radius rows above the top; Math.max clamps those rows to row 0,
                // and offset stops growing once i reaches maxY.
                int current = Math.max(0, offset) + x;
                int[] entry = stack[(i + radius)];
                entry[0] = reds[current];
                entry[1] = greens[current];
                entry[2] = blues[current];
                int weight = radiusPlusOne - Math.abs(i);
                redSum += reds[current] * weight;
                greenSum += greens[current] * weight;
                blueSum += blues[current] * weight;
                if (i > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (i < maxY) {
                    offset += width;
                }
            }
            int position = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // Keeps the original alpha byte and replaces red, green and blue with the averaged
                // values.
                pixels[position] = (pixels[position]
                        & 0xFF000000 | divTable[redSum] << 16 | divTable[greenSum] << 8
                        | divTable[blueSum]);
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[((stackPointer - radius + div) % div)];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // edgeIndex now caches, per row, the start offset of the row radius + 1 below,
                // clamped to the last row; it is filled during column 0 and has max(width, height)
                // entries so both passes fit.
                if (x == 0) {
                    edgeIndex[y] = (Math.min(y + radiusPlusOne, maxY) * width);
                }
                int next = x + edgeIndex[y];
                entry[0] = reds[next];
                entry[1] = greens[next];
                entry[2] = blues[next];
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
                position += width;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
