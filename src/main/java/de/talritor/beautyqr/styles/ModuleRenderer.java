/*
 * Base for renderers that draw a grid of QR cells with a colour scheme. The scheme is set through
 * setColorScheme before drawModules; the subclass shown uses it unchecked.
 */
package de.talritor.beautyqr.styles;

import de.talritor.beautyqr.QrCell;
import processing.core.PApplet;

public abstract class ModuleRenderer {

    protected PApplet applet;
    protected ColorScheme colorScheme;

    public ModuleRenderer(PApplet a) {
        applet = a;
    }

    public void setColorScheme(ColorScheme theScheme) {
        colorScheme = theScheme;
    }

    public abstract void drawModules(QrCell[][] cells, int numx, int numy);
}
