/*
 * Draws a white border around a rectangle, choosing its look from the framing type fixed at
 * construction. The postage-stamp types use round, square or triangular perforations, and the
 * picture frame uses nested rounded rectangles. drawFrame wraps all its drawing in pushStyle and
 * popStyle, so the stroke, fill and weight it sets do not carry over into the caller's style. The
 * perforation spacing is taken from the width alone and is then used along both axes.
 */
package de.talritor.beautyqr.styles;

import processing.core.PApplet;

public class FramingStyleImpl extends FramingStyle {

    public enum FRAMING_TYPE {
        NO_FRAMING, POSTSTAMP_FRAMING_DEFAULT,
        POSTSTAMP_FRAMING_MODERN, POSTSTAMP_FRAMING_TRIANGLE, PICTURE_FRAME;
    }

    /**
     * The one constructor always overwrites this initial value, even when it passes null.
     */
    private FRAMING_TYPE framingType = FRAMING_TYPE.POSTSTAMP_FRAMING_DEFAULT;

    /**
     * A null framing type matches no branch, so drawFrame draws nothing.
     */
    public FramingStyleImpl(PApplet app, FRAMING_TYPE framingType) {
        super(app);
        this.framingType = framingType;
    }

    @Override
    public void drawFrame(float x1, float y1, float x2, float y2, float strokeWeight) {

        applet.pushStyle();
        if (framingType != FRAMING_TYPE.NO_FRAMING) {
            // stamp-like perforation along all four edges
            if (framingType == FRAMING_TYPE.POSTSTAMP_FRAMING_DEFAULT) {
                // The circle radius is one sixtieth of the width, and circles are placed three
                // radii apart; for a width of 600, prcDist is 10, giving circles of diameter 20
                // every 30 units.
                float prcDist = ((x2 - x1) / 40.0f) / 1.5f;
                applet.stroke(255, 255, 255);
                applet.fill(255);
                // The bound 40 / 2 + 1 is 21, so f runs from 0 to 20 and the last offset is 60
                // radii, which equals the width; for a width of 600 the last circle sits on x2.
                for (int f = 0; f < (40.0f / 2.0f) + 1.0f; f++) {
                    float add = f * 3 * prcDist;
                    // Each pass places one circle on each of the four edges, centred on the edge
                    // line in Processing's default ellipse mode.
                    applet.ellipse(x1 + add, y1, 2 * prcDist, 2 * prcDist);
                    applet.ellipse(x1 + add, y2, 2 * prcDist, 2 * prcDist);
                    applet.ellipse(x1, y1 + add, 2 * prcDist, 2 * prcDist);
                    applet.ellipse(x2, y1 + add, 2 * prcDist, 2 * prcDist);
                }
            } else if (framingType == FRAMING_TYPE.POSTSTAMP_FRAMING_MODERN) {
                // Here prcDist is one eightieth of the width; for a width of 800 it is 10, giving
                // squares of side 20 every 30 units.
                float prcDist = ((x2 - x1) / 40.0f) / 2.0f;
                applet.stroke(255, 255, 255);
                applet.fill(255);
                // f runs from 0 to 39, so the last offset is 117 times prcDist, about 1.46 times
                // the width.
                for (int f = 0; f < 40.0f; f++) {
                    float add = f * 3 * prcDist;
                    // Each corner is moved back by prcDist, so every square straddles the edge
                    // line in the default corner rect mode.
                    applet.rect(x1 + add, y1 - prcDist, 2 * prcDist, 2 * prcDist);
                    applet.rect(x1 + add, y2 - prcDist, 2 * prcDist, 2 * prcDist);
                    applet.rect(x1 - prcDist, y1 + add, 2 * prcDist, 2 * prcDist);
                    applet.rect(x2 - prcDist, y1 + add, 2 * prcDist, 2 * prcDist);
                }
            } else if (framingType == FRAMING_TYPE.POSTSTAMP_FRAMING_TRIANGLE) {
                float prcDist = ((x2 - x1) / 40.0f) / 2.0f;
                applet.stroke(255, 255, 255);
                applet.fill(255);
                for (int f = 0; f < 40.0f; f++) {
                    float add = f * 3 * prcDist;
                    // The terms -prcDist + prcDist cancel, so each top triangle spans from add to
                    // add + 2 * prcDist along the edge, with its tip prcDist inside the rectangle;
                    // the other three edges mirror this, with every tip pointing inwards.
                    applet.triangle(x1 + add - prcDist + prcDist, y1,
                            x1 + add + prcDist + prcDist, y1,
                            x1 + add + prcDist, y1 + prcDist);
                    applet.triangle(x1 + add - prcDist + prcDist, y2,
                            x1 + add + prcDist, y2 - prcDist,
                            x1 + add + prcDist + prcDist, y2);
                    applet.triangle(x1, y1 + add - prcDist + prcDist,
                            x1 + prcDist, y1 + add + prcDist,
                            x1, y1 + add + prcDist + prcDist);
                    applet.triangle(x2, y1 + add - prcDist + prcDist,
                            x2 - prcDist, y1 + add + prcDist,
                            x2, y1 + add + prcDist + prcDist);
                }
            } else if (framingType == FRAMING_TYPE.PICTURE_FRAME) {

                // The strokeWeight argument is reused here as the border size and as the corner
                // radius of every outline.
                float border = strokeWeight;
            
                applet.strokeWeight(border / 2.0f);
                applet.noFill();
                applet.stroke(255);
            
                float tighten = 0.0f;
                // Three white outlines are drawn, grown outwards on every side by 0, 1/8 and 1/4
                // of the border; for a border of 16 they sit 0, 2 and 4 units outside the
                // rectangle.
                for (int i = 0; i <= 2; i++, tighten += (border / 8.0f)) {
                    // Width and height grow by twice the offset, so each outline stays centred on
                    // the same rectangle.
                    applet.rect(x1 - tighten,
                            y1 - tighten,
                            x2 - x1 + (2.0f * tighten),
                            y2 - y1 + (2.0f * tighten),
                            strokeWeight,
                            strokeWeight,
                            strokeWeight,
                            strokeWeight);
                }

                // A black outline on the exact rectangle comes last, so it lies over the innermost
                // white one.
                applet.strokeWeight(border / 2.0f);
                applet.stroke(0);
                applet.rect(x1,
                        y1,
                        x2 - x1,
                        y2 - y1,
                        strokeWeight,
                        strokeWeight,
                        strokeWeight,
                        strokeWeight);
            
            }
        }
        // Restores the style saved above, including in the cases where no branch ran.
        applet.popStyle();
    }
}
