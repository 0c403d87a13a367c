/*
 * Encodes a message as a QR code with ZXing at the highest error correction level, lays its
 * modules out as a grid of QrCell objects on a Processing sketch, and paints them with
 * interchangeable color, background, module and framing styles. The constructors pick the four
 * style types, either at random or from a QRCODE_STYLE preset, and rebuildStyles turns those enum
 * fields into style objects. setup must run before draw, updateView or toggleLogoBackground,
 * because only setup builds the cell grid and its corner cells. Each setter changes one style type
 * or image, resets qrStatus to UNKNOWN, rebuilds the styles and asks the host to clear its cache.
 * The applet serves both as a PApplet and, by cast, as a ShareHost, and share and refreshStatus
 * use the public analyzer and shareHandler fields, which this class never assigns.
 */
package de.talritor.beautyqr;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import de.talritor.beautyqr.styles.ColorScheme;
import de.talritor.beautyqr.styles.FramingStyle;
import de.talritor.beautyqr.styles.FramingStyleImpl;
import de.talritor.beautyqr.styles.FramingStyleImpl.FRAMING_TYPE;
import de.talritor.beautyqr.styles.ImageFillStyle;
import de.talritor.beautyqr.styles.ModuleRenderer;
import de.talritor.beautyqr.styles.RotatedStyle;
import de.talritor.beautyqr.styles.RoundedCornerStyle;
import de.talritor.beautyqr.styles.RoundedRectStyle;
import de.talritor.beautyqr.styles.RoundedModuleRenderer;
import de.talritor.beautyqr.styles.RoundedStyle;
import de.talritor.beautyqr.styles.ScaledSquareStyle;
import de.talritor.beautyqr.styles.ShapeStyle;
import de.talritor.beautyqr.styles.SingleColorStyle;
import de.talritor.beautyqr.styles.SketchStyle;
import de.talritor.beautyqr.styles.SolidFillStyle;
import de.talritor.beautyqr.styles.SolidStyle;
import de.talritor.beautyqr.styles.SpeckleStyle;
import de.talritor.beautyqr.styles.TexturedBgStyle;
import de.talritor.beautyqr.styles.TwoColorStyle;
import de.talritor.beautyqr.util.AppException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * QR Code generator
 */
public class BeautyQR {   
       
    /**
     * Pixel cap applied to both getMaxWidth and getMaxHeight, so the code never sizes itself for
     * more than 1024 pixels in either direction.
     */
    public static final int MAX_SIZE = 1024;
    /**
     * Edge length of the square copy that setBgTexture resizes a custom background texture to; the
     * full-size image is kept separately.
     */
    public static final int TEXTURE_SIZE = 128;
    public static final int DEFAULT_MARGIN_CELLS = 4;
    /**
     * Size of the symbol in modules, taken from the enclosing rectangle of the ZXing matrix. The
     * quiet zone is excluded, and the sizes set the dimensions of modules.
     */
    private int matrixWidth;
    private int matrixHeight;
    /**
     * Offset of the symbol inside the ZXing matrix; buildMatrix subtracts it so that cell indices
     * start at 0.
     */
    private int top;
    private int left;
    public String message;
    private ModuleRenderer edgeStyle;
    private ColorScheme colorStyle;
    private ShapeStyle bgStyle;
    public boolean randomizeEdge = true;
    public boolean randomizeAll = false;
    /**
     * Pixel padding around the outermost cells. draw uses it for the background and frame
     * rectangle, and getContentWidth and getContentHeight use it too.
     */
    protected float margin;
    private PImage bgTextureScaled;
    private PImage fgTexture;
    /**
     * Indexed as [column][row], with matrixWidth columns and matrixHeight rows; null until setup
     * has run buildMatrix.
     */
    public QrCell[][] modules;
    private FramingStyle framingStyle;
    private PImage bgTexture;
    private float moduleSize;
    /**
     * Corner cells whose positions and sizes bound the background, the frame and the content size.
     */
    public QrCell topLeftModule;
    public QrCell bottomRightModule;
    /**
     * Last rectangle passed to updateView; it is compared against each new call to detect a
     * change.
     */
    private float viewX, viewY, viewWidth, viewHeight;
    public ShareHandler shareHandler;
    /**
     * Overwritten by every constructor before applyStyleDefaults reads it.
     */
    protected BeautyQR.QRCODE_STYLE style = BeautyQR.QRCODE_STYLE.TEST1;
    public PImage logoImage;
    public BeautyQR.EDGE_STYLE edgeStyleType = BeautyQR.EDGE_STYLE.SIMPLE_RECTS;
    public BeautyQR.COLOR_STYLE colorStyleType = BeautyQR.COLOR_STYLE.SINGLE_COLOR_BLACK;
    public int customFGColor1 = 0;
    public int customFGColor2 = -1;
    public BeautyQR.BG_STYLE bgStyleType = BeautyQR.BG_STYLE.BG_COLOR_WHITE;
    public int customBGColor = 0;
    public FRAMING_TYPE framingStyleType = FRAMING_TYPE.POSTSTAMP_FRAMING_DEFAULT;
    public boolean logoLoaded = false;
    public QRAnalyzer analyzer;
    public String logoImagePath;
    public String bgTexturePath;
    public String fgTexturePath;
    public boolean enableLogoImgBG = true;
    /**
     * Pixel offsets of the grid on screen, computed in buildMatrix from the screen size and module
     * size.
     */
    protected int offsetY = 0;
    private int offsetX = 0;
    /**
     * Position of the last logo drawn by drawAt.
     */
    public float drawX = 0;
    public float drawY = 0;
    /**
     * When false, refreshStatus skips decoding and just reports UNKNOWN.
     */
    public boolean autoAnalyze = true;
    public QRAnalyzer.STATUS qrStatus = QRAnalyzer.STATUS.UNKNOWN;
    
    /**
     * Fraction of the smaller usable screen dimension that the symbol is scaled to fill.
     */
    private final float fitScale = 0.85f;
    public PApplet applet;
    private String resourcePath;

    /**
     * Uses the preset s as given, since autoFit is false here.
     */
    public BeautyQR(PApplet app, String msg, QRCODE_STYLE s, String resourcePath) {
        this(app, msg, s, resourcePath, false);
    }
    
    /**
     * Only picks style types and builds style objects; the cell grid does not exist until setup is
     * called. A null or empty msg throws before any field is set.
     */
    public BeautyQR(PApplet app, String msg, QRCODE_STYLE s, String resourcePath, boolean autoFit) {
        if (msg == null || msg.equals("")) {
            throw new RuntimeException("Msg must be set");
        }
        this.applet = app;
        this.message = msg;
        this.style = s;
        this.resourcePath = resourcePath;
        this.applyStyleDefaults(autoFit);
        rebuildStyles();
    }            

    /**
     * Uses the ADVANCED preset unless autoFit asks for random styles.
     */
    public BeautyQR(PApplet app, String msg, String resourcePath, boolean autoFit) {
        this(app, msg, BeautyQR.QRCODE_STYLE.ADVANCED, resourcePath, autoFit);
    }

    /**
     * Uses an empty resource path, which is passed on to the predefined texture styles.
     */
    public BeautyQR(PApplet app, String msg, boolean autoFit) {
        this(app, msg, "", autoFit);       
    }    
    
    private void buildMatrix() {
        QRCodeWriter writer = new QRCodeWriter();

        try {
            Map<EncodeHintType, ErrorCorrectionLevel> hints = new HashMap<EncodeHintType, ErrorCorrectionLevel>();
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // The requested 16x16 is smaller than any QR symbol, so ZXing grows the output to the
            // symbol's own size plus its quiet zone, with one matrix bit per module.
            BitMatrix matrix = writer.encode(message, BarcodeFormat.QR_CODE, 16, 16, hints);

            // Get minimum bounding rect of matrix:            
            int[] minimalBoundingRect = matrix.getEnclosingRectangle();
            // The enclosing rectangle strips the quiet zone. Example: a 21-module symbol inside a
            // 29x29 matrix gives left=4, top=4, width=21, height=21.
            left = minimalBoundingRect[0];
            top = minimalBoundingRect[1];
            matrixWidth = minimalBoundingRect[2];
            matrixHeight = minimalBoundingRect[3];

            // Example: with getMaxWidth 1024 and getMaxHeight 800, fitWidth = min(870.4, 680) =
            // 680, screenSize = 800 and margin = (800 - 680) / 3 = 40.
            float fitWidth = (float) Math.min(getMaxWidth() * fitScale, getMaxHeight() * fitScale);
            float screenSize = Math.min(getMaxWidth(), getMaxHeight());
            margin = (screenSize - fitWidth) / 3.0f;
            // One extra module is added to the divisor because cells are placed from index 1.
            // Example: fitWidth 680 and a width of 21 give ceil(680 / 22) = 31 pixels per module.
            moduleSize = (float) Math.ceil(fitWidth / (Math.max(matrixWidth, matrixHeight) + 1));
            // Centers the grid horizontally. Example: screen width 1080 and 22 modules of 31
            // pixels give (1080 - 682) / 2 = 199.
            offsetX = (int) ((getAppWidth() - (matrixWidth + 1) * moduleSize) / 2);


            ShareHost app = getHostApplet();
            // Upper bound for the vertical offset, scaled from the host's scale factor and size.
            float maxOffset = app.getScaleFactor() * 1.9f * app.getMaxSize();
            // The grid is centered vertically unless that would push it lower than maxOffset, in
            // which case maxOffset is used.
            offsetY = Math.min((int) maxOffset, (int) ((getAppHeight() - (matrixHeight + 1) * moduleSize) / 2));

            // The loops below walk the matrix coordinates inside the bounding rectangle and shift
            // them by left and top into 0-based indices.
            modules = new QrCell[matrixWidth][matrixHeight];

            for (int x = left; x < matrixWidth + left; x++) {
                for (int y = top; y < matrixHeight + top; y++) {

                    // Each cell is one module square, and the +1 shifts the whole grid right and
                    // down by one module from the offset.
                    modules[x - left][y - top] = new QrCell(this, offsetX + (x - left + 1) * moduleSize,
                            offsetY + (y - top + 1) * moduleSize, moduleSize,
                            moduleSize, matrix.get(x, y));

                }
            }

            // Corner modules bound the drawing area            
            topLeftModule = modules[0][0];
            // Relies on the grid being non-empty, which a ZXing symbol always is.
            bottomRightModule = modules[modules.length - 1][modules[0].length - 1];
            
            // ensure margin
            margin = Math.min(margin, topLeftModule.x - topLeftModule.width - 1);

        } catch (WriterException e) {
            // Rethrowing unchecked means a constructor caller gets no partial grid: modules and
            // the corner cells stay unset.
            e.printStackTrace();
            // The editor reports a refused message; without a matrix there is nothing to draw.
            throw new IllegalArgumentException(e.getMessage(), e);
        }

    }

    /**
     * Sets visited on the 3x3 center of each of the three finder patterns, rows and columns 2 to 4
     * counted from the symbol's corner. This relies on the grid starting exactly at the symbol
     * edge. For a 21-module symbol, the bottom-left center covers rows 16 to 18.
     */
    private void markFinderPatterns() {

        // mark the centers of the three finder patterns
        for (int x = 2; x <= 4; x++) {
            // Nine cells for the top-left pattern; the two blocks below do the same for the
            // bottom-left and top-right patterns.
            for (int y = 2; y <= 4; y++) {
                modules[x][y].visited = true;
            }
        }

        for (int x = 2; x <= 4; x++) {
            for (int y = matrixHeight - 5; y <= matrixHeight - 3; y++) {
                modules[x][y].visited = true;
            }
        }

        for (int x = matrixWidth - 5; x <= matrixWidth - 3; x++) {
            for (int y = 2; y <= 4; y++) {
                modules[x][y].visited = true;
            }
        }

    }

    /**
     * Sets locked on the outer 7x7 ring of each of the three finder patterns, 24 cells per ring.
     * The edge columns are filled completely and the inner columns get only their top and bottom
     * cells.
     */
    private void lockFinderRings() {

        // outer ring of the top-left finder pattern
        for (int x = 0; x <= 6; x++) {
            // Columns 0 and 6 form the ring's sides; columns 1 to 5 only contribute rows 0 and 6.
            if (x == 0 || x == 6) {
                for (int y = 0; y <= 6; y++) {
                    modules[x][y].locked = true;
                }
            } else {
                modules[x][0].locked = true;
                modules[x][6].locked = true;
            }
        }

        // outer ring of the bottom-left finder pattern
        for (int x = 0; x <= 6; x++) {
            if (x == 0 || x == 6) {
                // Rows matrixHeight-7 to matrixHeight-1 are the last seven rows, where the
                // bottom-left pattern sits.
                for (int y = matrixHeight - 7; y <= matrixHeight - 1; y++) {
                    modules[x][y].locked = true;
                }
            } else {
                modules[x][matrixHeight - 7].locked = true;
                modules[x][matrixHeight - 1].locked = true;
            }
        }

        // outer ring of the top-right finder pattern
        for (int x = matrixWidth - 7; x <= matrixWidth - 1; x++) {
            if (x == (matrixWidth - 7) || x == (matrixWidth - 1)) {
                for (int y = 0; y <= 6; y++) {
                    modules[x][y].locked = true;
                }
            } else {
                modules[x][0].locked = true;
                modules[x][6].locked = true;
            }
        }

    }

    private ShareHost getHostApplet() {
        // Throws ClassCastException if the applet does not implement ShareHost; every setter and
        // buildMatrix go through here.
        return (ShareHost) applet;
    }
            
        /**
         * Runs from the constructor, when randomizeEdge and randomizeAll still hold their field
         * defaults.
         */
        private void applyStyleDefaults(boolean autoFit) {
            if (autoFit) {
                // Seeded from the clock, so each construction gets a different random combination.
                Random pg = new Random(System.currentTimeMillis());
                // With the defaults (randomizeEdge true, randomizeAll false) the condition is
                // false, so index 5, WET_COLORS, is chosen.
                edgeStyleType = BeautyQR.EDGE_STYLE.values()[(randomizeEdge && randomizeAll) ? pg.nextInt(BeautyQR.EDGE_STYLE.values().length) : 5];
                // nextInt(6) limits the choice to the first six COLOR_STYLE values, the fixed
                // colors, and leaves out the custom and texture entries.
                colorStyleType = BeautyQR.COLOR_STYLE.values()[pg.nextInt(6)];
                // Draws again until a predefined style comes up, because the custom styles read
                // customBGColor or bgTexture, which only the setters fill.
                do {
                    bgStyleType = BeautyQR.BG_STYLE.values()[pg.nextInt(BeautyQR.BG_STYLE.values().length)];
                } while (bgStyleType == BG_STYLE.BG_COLOR_CUSTOM || bgStyleType == BG_STYLE.TEXTURED_CUSTOM);

                framingStyleType = FRAMING_TYPE.values()[pg.nextInt(FRAMING_TYPE.values().length)];
            } else {
                // Every QRCODE_STYLE value has a case. A null style throws NullPointerException
                // here.
                switch (this.style) {
                    case BASIC:
                        edgeStyleType = BeautyQR.EDGE_STYLE.SIMPLE_RECTS;
                        colorStyleType = BeautyQR.COLOR_STYLE.SINGLE_COLOR_BLACK;
                        bgStyleType = BeautyQR.BG_STYLE.BG_COLOR_WHITE;
                        framingStyleType = FRAMING_TYPE.NO_FRAMING;
                        break;
                    case ADVANCED:
                        edgeStyleType = BeautyQR.EDGE_STYLE.ROUNDED_RECTS;
                        colorStyleType = BeautyQR.COLOR_STYLE.TWO_COLORS_DARKRED_BLACK;
                        bgStyleType = BeautyQR.BG_STYLE.TEXTURED_WOOD;
                        framingStyleType = FRAMING_TYPE.POSTSTAMP_FRAMING_DEFAULT;
                        break;
                    case TEST1:
                        edgeStyleType = BeautyQR.EDGE_STYLE.ROUNDED_RECTS;
                        colorStyleType = BeautyQR.COLOR_STYLE.TWO_COLORS_DARKRED_BLACK;
                        bgStyleType = BeautyQR.BG_STYLE.BG_COLOR_WHITE;
                        framingStyleType = FRAMING_TYPE.NO_FRAMING;
                        break;
                    case TEST2:
                        edgeStyleType = BeautyQR.EDGE_STYLE.ROUNDED_RECTS;
                        colorStyleType = BeautyQR.COLOR_STYLE.SINGLE_COLOR_PURPLE;
                        bgStyleType = BeautyQR.BG_STYLE.TEXTURED_TEXTILE;
                        framingStyleType = FRAMING_TYPE.POSTSTAMP_FRAMING_DEFAULT;
                        break;
                    case TEST3:
                        edgeStyleType = BeautyQR.EDGE_STYLE.LINE_DRAWING;
                        colorStyleType = BeautyQR.COLOR_STYLE.TWO_COLORS_DARKRED_BLACK;
                        bgStyleType = BeautyQR.BG_STYLE.TEXTURED_BRUSHED_METAL;
                        framingStyleType = FRAMING_TYPE.POSTSTAMP_FRAMING_TRIANGLE;
                        break;
                    case TEST4:
                        edgeStyleType = BeautyQR.EDGE_STYLE.SEMI_ROUNDED_ANCHORS;
                        colorStyleType = BeautyQR.COLOR_STYLE.TWO_COLORS_DARKRED_BLACK;
                        bgStyleType = BeautyQR.BG_STYLE.TEXTURED_PAPER;
                        framingStyleType = FRAMING_TYPE.POSTSTAMP_FRAMING_MODERN;
                        break;
                    case TEST5:
                        edgeStyleType = BeautyQR.EDGE_STYLE.ROUNDED_ANCHORS;
                        colorStyleType = BeautyQR.COLOR_STYLE.SINGLE_COLOR_BLACK;
                        bgStyleType = BeautyQR.BG_STYLE.TEXTURED_PAPER2;
                        framingStyleType = FRAMING_TYPE.POSTSTAMP_FRAMING_MODERN;
                        break;
                    case TEST6:
                        edgeStyleType = BeautyQR.EDGE_STYLE.ROUNDED_RECTS;
                        colorStyleType = BeautyQR.COLOR_STYLE.SINGLE_COLOR_BLACK;
                        bgStyleType = BeautyQR.BG_STYLE.BG_COLOR_WHITE;
                        framingStyleType = FRAMING_TYPE.POSTSTAMP_FRAMING_DEFAULT;
                        break;
                    case TEST10:
                        edgeStyleType = BeautyQR.EDGE_STYLE.HCIRCLE_RECTS;
                        colorStyleType = COLOR_STYLE.DOUBLE_COLOR_CUSTOM;
                        // Calls applet.color, so applet must be assigned before this method runs,
                        // as the constructor does.
                        customFGColor1 = applet.color(14, 54, 11);
                        customFGColor2 = applet.color(6, 25, 5);
                        bgStyleType = BeautyQR.BG_STYLE.TEXTURED_PAPER;
                        framingStyleType = FRAMING_TYPE.POSTSTAMP_FRAMING_TRIANGLE;
                        break;
                    case TEST11:
                        edgeStyleType = BeautyQR.EDGE_STYLE.ROUNDED_RECTS;
                        colorStyleType = BeautyQR.COLOR_STYLE.TWO_COLORS_DARKRED_BLACK;
                        bgStyleType = BeautyQR.BG_STYLE.BG_COLOR_WHITE;
                        framingStyleType = FRAMING_TYPE.PICTURE_FRAME;
                        break;
                }
            }
        }        

    /**
     * Draws nothing until loadLogoImage has run. A filter of -1 or less draws the logo unchanged;
     * any other value is passed to PImage.filter.
     */
    public void drawAt(float x, float y, float width, float height, int filter) {
        if (logoLoaded) {
            applet.noSmooth();
            this.drawX = x;
            this.drawY = y;
            if (filter > -1) {
                // Filters run on a copy so that logoImage itself is never altered. Only the filtered
                // copy is drawn.
                PImage target = applet.createImage(logoImage.width, logoImage.height, applet.RGB);
                target.copy(logoImage, 0, 0, logoImage.width, logoImage.height, 0, 0, logoImage.width, logoImage.height);                
                // blur needs a radius
                if (filter == applet.BLUR) {
                    // Example: filter == BLUR blurs the copy with a radius of 2 pixels before it
                    // is drawn at the requested size.
                    target.filter(filter, 2.0f);
                } else {
                    target.filter(filter);
                }
                applet.image(target, drawX, drawY, width, height);
            } else {
                applet.image(logoImage, drawX, drawY, width, height);
            }
            
        }
    }        
        
    /**
     * Returns false without sharing when autoInvalidate is on and a fresh decode is not VALID;
     * that decode result also replaces qrStatus. An AppException from the share handler propagates
     * to the caller.
     */
    public boolean share(String shortText, String msgPrefix, String emailTitle, String storeUrl,
            boolean remote, State s, int maxSize, boolean autoInvalidate) throws AppException {
        // revalidate status if not disabled:
        if (autoInvalidate) {
            qrStatus = analyzer.decode(true);
            if (qrStatus != QRAnalyzer.STATUS.VALID) {
                Logger.getLogger(BeautyQR.class.getName()).log(Level.WARNING, "Share aborted because of invalid QR code...");
                return false;
            }
        }
        // Progress is reported only after validation passes, so an aborted share leaves it
        // untouched.
        getHostApplet().updateProgress(20);
        // The shared text is "<prefix> <message>\n<emailTitle> (<storeUrl>)".
        shareHandler.share(shortText, msgPrefix + " " + message + "\n" + emailTitle + " (" + storeUrl + ")", s, remote, maxSize);
        
        return true;
    }

    /**
     * Sets logoLoaded, which enables drawAt and the highlighting in updateView. The cache is
     * cleared after the styles are rebuilt, so the next redraw uses the new image.
     */
    public void loadLogoImage(String imagePath) {
        logoImagePath = imagePath;
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        logoImage = applet.loadImage(imagePath);
        logoLoaded = true;
        rebuildStyles();
        getHostApplet().clearCache();
    }

    public void setBgTexture(String texturePath) {
        bgTexturePath = texturePath;
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        bgStyleType = BG_STYLE.TEXTURED_CUSTOM;
        // The image is loaded twice so that resizing the scaled copy to TEXTURE_SIZE leaves
        // bgTexture at full resolution.
        bgTexture = applet.loadImage(texturePath);
        bgTextureScaled = applet.loadImage(texturePath);
        bgTextureScaled.resize(TEXTURE_SIZE, TEXTURE_SIZE);
        rebuildStyles();
        getHostApplet().clearCache();
    }

    public void setFgTexture(String texturePath) {
        fgTexturePath = texturePath;
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        colorStyleType = COLOR_STYLE.FG_TEXTURE_CUSTOM;
        fgTexture = applet.loadImage(texturePath);
        rebuildStyles();
        getHostApplet().clearCache();
    }

    /**
     * Acts on the current background style object and returns its result; it does not reset
     * qrStatus or clear the cache.
     */
    public boolean setBgBrightness(int brightness) {
        return bgStyle.setBrightness(brightness);
    }

    public void setBgColor(int color) {
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        bgStyleType = BG_STYLE.BG_COLOR_CUSTOM;
        customBGColor = color;
        rebuildStyles();
        getHostApplet().clearCache();
    }

    public void setBgStyleIndex(int index) {
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        // index 0 is the first predefined texture; the white, custom color and custom texture styles come before it
        bgStyleType = BG_STYLE.values()[index + 3];
        rebuildStyles();
        getHostApplet().clearCache();
    }

    public void setEdgeStyleIndex(int index) {
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        // The index follows EDGE_STYLE declaration order, 0 to 9.
        edgeStyleType = EDGE_STYLE.values()[index];
        rebuildStyles();
        getHostApplet().clearCache();
    }

    /**
     * Used for setting single-color color styles:
     *
     * @param color
     */
    public void setFgColor1(int color) {
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        // A two-color custom style stays two-color, with this color as its first color; any other
        // style becomes single custom.
        if (colorStyleType != COLOR_STYLE.DOUBLE_COLOR_CUSTOM) {
            colorStyleType = COLOR_STYLE.SINGLE_COLOR_CUSTOM;
        }
        customFGColor1 = color;
        rebuildStyles();
        getHostApplet().clearCache();
    }

    /**
     * Used for setting two-color color styles:
     *
     * @param color
     */
    public void setFgColor2(int color) {
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        // Always switches to two colors, paired with whatever customFGColor1 holds, which is 0 if
        // setFgColor1 was never called.
        colorStyleType = COLOR_STYLE.DOUBLE_COLOR_CUSTOM;
        customFGColor2 = color;
        rebuildStyles();
        getHostApplet().clearCache();
    }

    public void setFramingStyleIndex(int index) {
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        // The index follows FRAMING_TYPE declaration order.
        framingStyleType = FRAMING_TYPE.values()[index];
        rebuildStyles();
        getHostApplet().clearCache();
    }

    /**
     * Returns true only when the rectangle differs from the previous call; then it resets qrStatus
     * and recomputes every cell's highlighted flag. Because the stored view starts at zeros, a
     * first call with four zeros changes nothing.
     */
    public boolean updateView(float viewX, float viewY, float viewWidth, float viewHeight) {
        boolean changed = false;
        if (this.viewX != viewX || this.viewY != viewY || this.viewWidth != viewWidth || this.viewHeight != viewHeight) {
            qrStatus = QRAnalyzer.STATUS.UNKNOWN;
            this.viewX = viewX;
            this.viewY = viewY;
            this.viewWidth = viewWidth;
            this.viewHeight = viewHeight;

            // update highlighted:
            if (enableLogoImgBG) {
                for (int i = 0; i < modules.length; i++) {
                    QrCell[] column = modules[i];
                    for (int j = 0; j < column.length; j++) {
                        QrCell qrModule = column[j];
                        qrModule.highlighted = false;
                        // do highlighting:
                        if (logoLoaded && qrModule.x >= viewX && qrModule.x <= viewX + viewWidth) {
                            if (qrModule.y >= viewY && qrModule.y <= viewY + viewHeight) {
                                qrModule.highlighted = true;
                            }
                        }
                    }
                }
            } else {
                // With the logo background disabled, every highlight is cleared and none are set.
                for (int i = 0; i < modules.length; i++) {
                    for (int j = 0; j < modules[i].length; j++) {
                        QrCell qrModule = modules[i][j];
                        qrModule.highlighted = false;

                    }
                }
            }
            
            changed= true;
        }
        
        return changed;
    }
    
    /**
     * Replaces the color, background, edge and framing style objects from the current enum fields;
     * it reads but never changes the cell grid.
     */
    public void rebuildStyles() {
        
        // Each of the nine COLOR_STYLE values has a case, so colorStyle is always replaced.
        switch (colorStyleType) {
            case SINGLE_COLOR_BLACK:
                colorStyle = new SingleColorStyle(applet, SingleColorStyle.COLOR.COLOR_BLACK);
                break;

            case SINGLE_COLOR_BLUE:
                colorStyle = new SingleColorStyle(applet, SingleColorStyle.COLOR.COLOR_BLUE);
                break;

            case SINGLE_COLOR_GREEN:
                colorStyle = new SingleColorStyle(applet, SingleColorStyle.COLOR.COLOR_GREEN);
                break;

            case SINGLE_COLOR_PURPLE:
                colorStyle = new SingleColorStyle(applet, SingleColorStyle.COLOR.COLOR_PURPLE);
                break;

            case SINGLE_COLOR_RED:
                colorStyle = new SingleColorStyle(applet, SingleColorStyle.COLOR.COLOR_RED);
                break;
                
            case TWO_COLORS_DARKRED_BLACK:
                colorStyle = new TwoColorStyle(applet, TwoColorStyle.COLOR_SCHEMES.DARKRED_BLACK);
                break;
                
            case SINGLE_COLOR_CUSTOM:
                colorStyle = new SingleColorStyle(applet, SingleColorStyle.COLOR.COLOR_CUSTOM, customFGColor1);
                break;
                
            case DOUBLE_COLOR_CUSTOM:
                colorStyle = new TwoColorStyle(applet, customFGColor1, customFGColor2);
                break;
                
            case FG_TEXTURE_CUSTOM:
                colorStyle = new ImageFillStyle(applet, fgTexture);
                break;

        }

        switch (bgStyleType) {
            case BG_COLOR_WHITE:
                bgStyle = new SolidFillStyle(applet);
                break;
            case BG_COLOR_CUSTOM:
                bgStyle = new SolidFillStyle(applet, customBGColor);
                break;
            case TEXTURED_CUSTOM:
                bgStyle = new TexturedBgStyle(applet, bgTexture, bgTextureScaled);
                break;
            default:
                // Covers every predefined texture. They are loaded by enum value from
                // resourcePath, and because isPatternFlipped returns false here, true is passed.
                bgStyle = new TexturedBgStyle(applet, bgStyleType, resourcePath, !isPatternFlipped());
                break;
        }

        // Each of the ten EDGE_STYLE values has a case, so edgeStyle is always replaced before
        // setColorScheme below.
        switch (edgeStyleType) {
            case SIMPLE_RECTS:
                edgeStyle = new ScaledSquareStyle(applet);
                break;
            case SIMPLE_DOTS:
                edgeStyle = new SolidStyle(applet);
                break;
            case HOME_SHAPES:
                edgeStyle = new RotatedStyle(applet);
                break;
            case ROUNDED_RECTS:
                edgeStyle = new RoundedRectStyle(applet);
                break;
            case LINE_DRAWING:
                edgeStyle = new SketchStyle(applet);
                break;
            case WET_COLORS:
                edgeStyle = new SpeckleStyle(applet);
                break;
            case ROUNDED_ANCHORS:
                edgeStyle = new RoundedCornerStyle(applet, false);
                break;
            case SEMI_ROUNDED_ANCHORS:
                edgeStyle = new RoundedCornerStyle(applet, true);
                break;
            case ARROW_RECTS:
                edgeStyle = new RoundedModuleRenderer(applet);
                break;
            case HCIRCLE_RECTS:
                edgeStyle = new RoundedStyle(applet);
                break;
          
        }

        framingStyle = new FramingStyleImpl(applet, framingStyleType);

        // Must follow both switches: the new edge renderer has no color scheme until this call
        // hands it the freshly built one.
        edgeStyle.setColorScheme(colorStyle);
        
    }

    public void invalidateCache() {
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        getHostApplet().clearCache();
    }

    /**
     * Clears all highlights at once. Lowering viewX by one makes the next updateView differ from
     * the stored rectangle, even with the same arguments, so highlighting is recomputed under the
     * new flag.
     */
    public void toggleLogoBackground() {
        enableLogoImgBG = !enableLogoImgBG;
        viewX -= 1;
        for (int i = 0; i < modules.length; i++) {
            for (int j = 0; j < modules[i].length; j++) {
                QrCell qrModule = modules[i][j];
                qrModule.highlighted = false;
            }
        }
        qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        getHostApplet().clearCache();
    }

    /**
     * With autoAnalyze off, no decode happens. With it on, the cache is cleared only when the
     * decoded status differs from the stored one, so an unchanged status triggers no redraw.
     */
    public void refreshStatus() {
        if (!autoAnalyze) {
            qrStatus = QRAnalyzer.STATUS.UNKNOWN;
        } else {
            QRAnalyzer.STATUS analyzedStatus = analyzer.decode(false);
            if (qrStatus != analyzedStatus) {
                // valid state changed -> trigger redraw:
                getHostApplet().clearCache();
            }

            qrStatus = analyzedStatus;
        }
    }
    
    /**
     * @return a flag to indicate whether the background pattern of a style should be flipped
     */
    public boolean isPatternFlipped() {
        // rebuildStyles passes the negation of this value to the predefined texture styles.
        return false;
    }

    public int getAppWidth() {
        return applet.getScreenWidth();
    }

    public int getAppHeight() {
        return applet.getScreenHeight();
    }
    /**
     * @return the contentWidth
     */
    public float getContentWidth() {
        
        // Spans from the left background edge to the right one. Example: topLeft x=230,
        // bottomRight x=850, width 31 and margin 40 give (850 + 31 + 40) - (230 - 31 - 40) = 762.
        return (bottomRightModule.x + bottomRightModule.width + margin) - (topLeftModule.x - topLeftModule.width - margin);
    }

    /**
     * @return the contentHeight
     */
    public float getContentHeight() {
        // Same construction as getContentWidth, using y and height.
        return (bottomRightModule.y + bottomRightModule.height + margin) - (topLeftModule.y - topLeftModule.height - margin);
    }

    /**
     * @return the maxWidth
     */
    public int getMaxWidth() {
        // Also used by buildMatrix for the fit, so a screen wider than MAX_SIZE still yields at
        // most a 1024-pixel basis.
        return Math.min(MAX_SIZE, applet.getScreenWidth());
    }

    /**
     * @return the maxHeight
     */
    public int getMaxHeight() {
        // Reserves 3.75 times the host's scale factor times its size below the code. Example: a
        // height of 1920 with scale 2 and size 100 gives 1920 - 750 = 1170, capped to 1024.
        return Math.min(MAX_SIZE, (int) (applet.getScreenHeight() - 3.75f * getHostApplet().getScaleFactor() * getHostApplet().getMaxSize()));
    }    
        
    /**
     * buildMatrix must come before the two marking passes, because they index into the modules
     * array it creates. The sketch's mouse position is then placed at the screen center.
     */
    public void setup() {
        applet.ellipseMode(applet.CENTER);
        buildMatrix();
        markFinderPatterns();
        lockFinderRings();
        applet.mouseX = getAppWidth() / 2;
        applet.mouseY = getAppHeight() / 2;
    }

    /**
     * Order matters: the background rectangle comes first, the frame goes over it and the cells
     * are drawn last on top. With drawBackground false, only the cells are painted over the
     * existing canvas.
     */
    public void draw(boolean drawBackground) {

        if (drawBackground) {
            applet.background(255);
            applet.smooth();
            // Receives the two opposite corners (left, top, right, bottom), not a width and
            // height, each extended by one module and the margin.
            bgStyle.drawRect(
                    topLeftModule.x - topLeftModule.width - margin,
                    topLeftModule.y - topLeftModule.height - margin,
                    bottomRightModule.x + bottomRightModule.width + margin,
                    bottomRightModule.y + bottomRightModule.height + margin);

            framingStyle.drawFrame(
                    topLeftModule.x - topLeftModule.width - margin,
                    topLeftModule.y - topLeftModule.height - margin,
                    bottomRightModule.x + bottomRightModule.width + margin,
                    bottomRightModule.y + bottomRightModule.height + margin,
                    margin);
        }
        edgeStyle.drawModules(modules, matrixHeight, matrixWidth);

    }

    /**
     * Declaration order matters: applyStyleDefaults picks randomly among only the first six
     * values.
     */
    public enum COLOR_STYLE {

        SINGLE_COLOR_BLACK,
        SINGLE_COLOR_GREEN,
        SINGLE_COLOR_RED,
        SINGLE_COLOR_PURPLE,
        SINGLE_COLOR_BLUE,
        TWO_COLORS_DARKRED_BLACK,
        SINGLE_COLOR_CUSTOM,
        DOUBLE_COLOR_CUSTOM,
        FG_TEXTURE_CUSTOM
    };

    /**
     * Declaration order matters: setBgStyleIndex skips the first three entries, and the random
     * pick rejects BG_COLOR_CUSTOM and TEXTURED_CUSTOM.
     */
    public enum BG_STYLE {

        BG_COLOR_WHITE,
        BG_COLOR_CUSTOM,
        TEXTURED_CUSTOM,
        TEXTURED_WOOD,
        TEXTURED_BRUSHED_METAL,
        TEXTURED_TEXTILE,
        TEXTURED_OLDPAPER,
        TEXTURED_PAPER,
        TEXTURED_PAPER2,
        TEXTURED_WHITEBRICK,
        TEXTURED_REDBRICK,
        TEXTURED_FABRIC,
        TEXTURED_GREEN_METAL,
        TEXTURED_SKY,
        TEXTURED_WATERDROPS,
        TEXTURED_WOOD2,
        TEXTURED_RUSTY_METAL
    };

    /**
     * Declaration order matters: setEdgeStyleIndex indexes into it, and applyStyleDefaults uses
     * index 5.
     */
    enum EDGE_STYLE {

        SIMPLE_RECTS,
        SIMPLE_DOTS,
        HOME_SHAPES,
        ROUNDED_RECTS,
        LINE_DRAWING,
        WET_COLORS,
        ROUNDED_ANCHORS,
        SEMI_ROUNDED_ANCHORS,
        ARROW_RECTS,
        HCIRCLE_RECTS        
    };

    /**
     * Each value is mapped to fixed style types in applyStyleDefaults.
     */
    public static enum QRCODE_STYLE {
        BASIC, ADVANCED, TEST1, TEST2, TEST3,
        TEST4, TEST5, TEST6, TEST10, TEST11
    };
}
