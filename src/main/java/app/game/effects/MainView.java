/*
 * Runs a side-scrolling shooter screen as a FrameLayout. The three-argument constructor builds
 * every sprite and paint: the scrolling background, the ship, the enemy shapes, the bullet glow
 * and the text styles. Per-step update methods then advance the boosters, bullets, enemies, HUD
 * easing and title animations, and the draw methods paint them onto a Canvas. State is shared
 * through public fields and through the GameState and FlagState components fetched from the
 * application. The numeric gameState.gameState codes (0, 2, 3, 4, 5) choose which prompts, titles
 * and booster ranges apply. startGameLoop schedules the task from createTimerTask on a
 * java.util.Timer every 16 ms, so that task runs on the Timer's own thread. showFloatingText posts
 * its animator start to the UI thread. Bullets and enemies are removed only after their loops
 * finish, through the removedBullets and removedEnemies lists.
 */
package app.game.effects;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.achievements.model.Achievement;
import app.achievements.store.AchievementStore;
import app.game.SoundTarget;
import app.game.sprite.Enemy;
import app.game.sprite.Particle;
import app.game.state.FlagState;
import app.game.state.GameBase;
import app.game.state.GameState;
import app.util.Utils;

import com.talvitia.skyfighter.MainActivity;
import com.talvitia.skyfighter.PaperCraftApplication;
import com.talvitia.skyfighter.R;
import com.talvitia.skyfighter.ui.GameplayView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class MainView extends FrameLayout implements GameControl {

    public static String TAG = "TAG_GAME";
    /**
     * Static, so one lock is shared by every MainView; showTitle holds it so titleScale,
     * titleTimer and titleText change together.
     */
    public static final Object stateLock = new Object();

    /**
     * Counts update steps left for an achievement title. showTitle sets it to 60 and updateTitle
     * lowers it by one per call. While it is nonzero, drawHud shows titleText instead of the score
     * and setScoreScaleForEvent does nothing.
     */
    public float titleTimer;
    /**
     * Set from a string resource by showTitle; updateTitle nulls it on the first call after
     * titleTimer has reached 0.
     */
    public String titleText;
    /**
     * Shown in the "New Ship in" message that drawHud draws while gameOver holds and lives remain.
     */
    public int shipsLeft;
    public Bitmap rocketBitmap;
    public Bitmap rocketShadowBitmap;
    public float boosterY;
    public float boosterX2;
    public float boosterY2;
    public Timer timer;
    public TimerTask timerTask;
    public float shipOffsetX;
    public float shipOffsetY;
    public float titleScale;
    public float lastTouchX;
    public float lastTouchY;
    public float touchStartX;
    public float touchStartY;
    public float shipSpeedX;
    public float shipX;
    public float shipY;
    public float hudFill;
    public float shipSpeedY;
    /**
     * These three lists are emptied by clearEnemies; spawnEnemies appends to whichever list it is
     * given.
     */
    public ArrayList<Enemy> list1;
    public ArrayList<Enemy> list2;
    public ArrayList<Enemy> list3;
    public int enemyCount;
    /**
     * Oscillates between about 0 and 1 in updatePulse and becomes pulsePaint's alpha, which
     * drawEnemies uses for the red flash overlay.
     */
    public float pulseAlpha;
    /**
     * Text skew for the score: a crash sets it to -0.5 and updateTitle eases it back to 0, keeping
     * the score red while it is below -0.1.
     */
    public float titleSlide;
    /**
     * Left x of the row of life icons; updateHudBars eases it so the row stays centred as lives
     * change.
     */
    public float hudOffsetX;
    public float shipAngle = 0.0f;
    public boolean paused = false;
    public boolean touching = false;
    public boolean gameOver = false;
    public int pointerId = 0;
    public int touchCount = 0;
    public long lastTouchTime = 0L;
    public float touchDistance = 0.0f;
    public RectF shipRect = new RectF();
    public RectF shipRect2 = new RectF();
    public boolean shipVisible = false;
    public int fireCounter = 0;
    public int fireInterval = 0;
    public Bitmap[] enemyBitmaps = new Bitmap[3];
    public Bitmap[] enemyFlashBitmaps = new Bitmap[3];
    /**
     * Live player bullets. updateBullets moves them and drawBullets paints them; finished ones are
     * queued in removedBullets and dropped after the loop.
     */
    public ArrayList<Particle> bullets = new ArrayList<>();
    /**
     * Removal queue, needed because removing from bullets inside its for-each loop would throw
     * ConcurrentModificationException.
     */
    public ArrayList<Particle> removedBullets = new ArrayList<>();
    public int bulletIndex = 0;
    public boolean fireHeld = false;
    public boolean initialized = false;
    /**
     * Per-call lerp factors for the two booster flames. 0.45 closes 45% of the gap each step, and
     * updateLevelExit raises boosterEaseX to 0.96 while the ship flies off.
     */
    public float boosterEaseX2 = 0.45f;
    public float boosterEaseY2 = 0.45f;
    public float boosterEaseX = 0.45f;
    public float boosterEaseY = 0.45f;
    /**
     * Current random targets of the booster offsets; updateBoosters draws a new one whenever a
     * flame gets within 0.1 px of its target.
     */
    public float boosterTargetX2 = 0.25f;
    public float boosterTargetY2 = 0.25f;
    public float boosterTargetX = 0.25f;
    public float boosterTargetY = 0.25f;
    /**
     * Pixel ranges from dimension resources. Targets are drawn in [-range, +range], and the
     * maneuver range replaces the horizontal range while paused or in state 4.
     */
    public float boosterVerticalRange = 0.0f;
    public float boosterHorizontalRange = 0.0f;
    public float boosterManeuverRange = 0.0f;
    public float boosterLength = 0.0f;
    public float boosterHeight = 0.0f;
    /**
     * 1 means pulseAlpha is rising toward 1 and 0 means it is falling toward 0; any other value
     * freezes it.
     */
    public int pulseDirection = 1;
    /**
     * Bounds of the kill-progress ring drawn by drawHud; the ring starts at the top and sweeps
     * clockwise.
     */
    public RectF hudRect = new RectF();
    /**
     * Enemies move only while this is 0. onBulletHit sets it to 0, and decrementCooldown counts it
     * down from its start value of 120.
     */
    public int comboCooldown = 120;
    /**
     * Counts updateLevelTitle calls; at 120 it wraps back to 0 and the level title phase ends.
     */
    public int titleFrameCounter = 0;
    /**
     * Fraction of the view width that the "Level N" text has travelled in from the right edge: 0
     * is off the right, 0.5 is centred and 1.25 is past the left edge.
     */
    public float levelTitleOffset = 0.0f;
    // 2.0f is the initial state.
    public float titleAlpha = 2.0f;
    /**
     * Groups digits with commas, so 1234567 becomes "1,234,567" and 0 becomes "0".
     */
    public DecimalFormat scoreFormat = new DecimalFormat("#,###,###");
    public GameState.GameStateListener gameStateListener = new GameStateObserver(this);
    public Runnable frameRunnable = new NotifySoundListenersRunnable(this);
    /**
     * Reposted with a 750 ms delay on every bullet hit after earlier posts are removed, so it runs
     * only after 750 ms pass with no further hit.
     */
    public Runnable hitRunnable = new ScoreResetRunnable(this);
    public Matrix matrixA;
    public Matrix matrixB;
    public Matrix matrixC;
    public Matrix matrixD;
    public Path boosterPath;
    public Paint boosterPaint;
    public Path boosterPath2;
    public Paint boosterPaint2;
    public float boosterX;
    public Matrix matrixE;
    public Matrix matrixF;
    public Matrix matrixG;
    public Matrix matrixH;
    /**
     * Both components are fetched by key from the application's registry and cast, so the registry
     * must hold these exact types.
     */
    public FlagState flagState;
    public GameState gameState;
    public float touchSlop;
    public float shipLength;
    public float shipHeight;
    public float enemyRadius;
    public int bulletLength;
    public float blurRadius;
    public Paint shipPaint;
    /**
     * Taking the min and max of the display size makes the background landscape-shaped whatever
     * the current orientation.
     */
    public int screenShort;
    public int screenLong;
    /**
     * The first bitmap is the background scaled to exactly screenLong × screenShort and drawn
     * twice side by side. The second is a tall shaded strip moved by its own x and speed.
     */
    public Bitmap scrollingBitmap;
    public Bitmap scrollingBitmap2;
    public Matrix scrollingRotateMatrix1;
    public Matrix scrollingMatrix1;
    public Matrix scrollingMatrix2;
    /**
     * Wrap distance for background copy one: once scrollingX1 reaches minus this value it returns
     * to 0.
     */
    public float scrollingX1MinusWidth;
    public float scrollingSpeed1;
    public float scrollingX1;
    public Matrix scrollingRotateMatrix2;
    public Matrix scrollingMatrix3;
    /**
     * Copy two travels from +1.25 to -1.25 screen lengths. For a 1920 px side that is 2400 to
     * -2400, starting from half of this value, 1200.
     */
    public float scrollingX2PlusWidth;
    public float scrollingX2;
    public float scrollingSpeed2;
    public Paint enemyPaint;
    public Paint pulsePaint;
    public Paint glowPaint;
    public Bitmap lifeBitmap;
    public Bitmap enemyBulletBitmap;
    /**
     * Receives the bounds of the bullet line path in the constructor.
     */
    public RectF bulletRect;
    public Bitmap bulletGlowBitmap;
    public ArrayList<Enemy> enemies;
    public ArrayList<Enemy> removedEnemies;
    /**
     * Floating score texts; each entry is removed by removeFinishedFloats once its finished flag
     * is true.
     */
    public ArrayList<FloatingText> floatingTexts;
    public ArrayList<FloatingText> removedFloatingTexts;
    public int bulletCount;
    public int textSize;
    public float completionDiameter;
    public int volumeIconSize;
    public ImageView volumeIcon;
    public TextView titleView;
    public TextView subtitleView;
    public int textShadowRadius;
    public int textShadowOffset;
    public TextPaint highScorePaint;
    public TextPaint levelPaint;
    public TextPaint scorePaint;
    public TextPaint titlePaint;
    public Paint hudRingPaint;
    public Paint titleOutlinePaint;
    public Paint hudPaint;
    public Drawable overlayDrawable;
    public Drawable glowDrawable;

    /**
     * Only this constructor builds the sprites, paints, lists, components and child views; the
     * other two constructors call super only. Resources are read first because the bitmaps below
     * are sized from them.
     */
    public MainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        matrixA = new Matrix();
        matrixB = new Matrix();
        matrixC = new Matrix();
        matrixD = new Matrix();
        boosterPath = new Path();
        boosterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boosterPath2 = new Path();
        boosterPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        boosterVerticalRange = getResources().
                getDimensionPixelSize(R.dimen.booster_vertical_range);
        boosterHorizontalRange = getResources().
                getDimensionPixelSize(R.dimen.booster_horizontal_range);
        boosterManeuverRange = getResources().
                getDimensionPixelSize(R.dimen.booster_horizontal_range_maneuver);
        boosterLength = getResources().getDimensionPixelSize(R.dimen.booster_length);
        boosterHeight = getResources().getDimensionPixelSize(R.dimen.booster_height);

        // The first flame starts at its full length, so the first updateBoosters calls ease it
        // toward a random target.
        boosterX = boosterLength;

        boosterPaint.setColor(0xFFFF9933);

        boosterPaint2.setColor(0xFFff3333);

        matrixE = new Matrix();
        matrixF = new Matrix();
        matrixG = new Matrix();
        matrixH = new Matrix();

        paused = false;
        // Both components must be registered before this view is inflated, or the casts receive
        // whatever the registry returns.
        flagState = (FlagState) PaperCraftApplication.getComponent(GameBase.FLAG_STATE);
        gameState = (GameState) PaperCraftApplication.getComponent(GameBase.GAME_STATE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        shipLength = getResources().getDimensionPixelSize(R.dimen.ship_length);
        shipHeight = getResources().getDimensionPixelSize(R.dimen.ship_height);
        enemyRadius = getResources().getDimensionPixelSize(R.dimen.enemy_radius);
        bulletLength = getResources().getDimensionPixelSize(R.dimen.bullet_length);
        // The hit rectangle covers three quarters of the ship's length at its full height;
        // shipRect2 is only allocated here.
        shipRect.set(0, 0, shipLength * 3f / 4f, shipHeight);
        // The blur and glow margin is one eighth of the ship height, so a 64 px ship gives 8 px.
        // Enemy, rocket and bullet sprites all pad by this amount.
        blurRadius = shipHeight * 0.125f;
        shipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shipPaint.setColor(0x5D5D5D);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Orientation-independent sizes. A 1080 × 1920 portrait display still gives screenShort
        // 1080 and screenLong 1920.
        screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);

        Log.d("TAG_Orin", "MainView meassure  :- width : " + screenLong + ", Height : " + screenShort);

        int colorShadow = getResources().getColor(R.color.shadow_color);
        Bitmap gameBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_game_2);

        float rocketHeight = screenShort;
        float rocketWidth = screenLong;
        Log.d("TAG_Orin", "Rocket height : " + rocketHeight + ", rocketHeight : " + rocketWidth);
        // The background is stretched without filtering to one full screen, so its height equals
        // screenShort and the vertical offsets computed below come out as 0.
        scrollingBitmap = Bitmap.createScaledBitmap(gameBg, (int) (rocketWidth), (int) (rocketHeight), false);
        // Strip bitmap is 0.6 screen lengths wide and 1.75 short sides tall: on 1920 × 1080 that
        // is 1152 × 1890 px.
        scrollingBitmap2 = Bitmap.createBitmap((int) (screenLong * 0.6f), (int) (screenShort * 1.75f), Bitmap.Config.ARGB_8888);

        int secondaryScrollingColor = getResources().getColor(R.color.scrolling_section_color_2);
        Canvas canvas2 = new Canvas(scrollingBitmap2);
        // Each shaded edge band is 2.5% of the long side, so 48 px on a 1920 px screen.
        int crateStripWidth = (int) (screenLong * 0.025f);

        Paint stripPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        stripPaint2.setColor(secondaryScrollingColor);
        // Fills the strip between the two edge bands with the solid section colour.
        canvas2.drawRect(crateStripWidth, 0, scrollingBitmap2.getWidth() - crateStripWidth, scrollingBitmap2.getHeight(), stripPaint2);

        // The gradient runs from the shadow colour at the band's inner edge (x = band width) to
        // transparent at x = 0, darkening toward the solid fill.
        Shader shader2 = new LinearGradient(crateStripWidth, 0, 0, 0, new int[]{colorShadow, 0}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        Paint skadowPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        skadowPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        skadowPaint2.setShader(shader2);
        canvas2.drawRect(0, 0, crateStripWidth, scrollingBitmap2.getHeight(), skadowPaint2);

        // Mirror of the left band: shadow at width minus band, fading to transparent at the right
        // edge.
        Shader shader3 = new LinearGradient(scrollingBitmap2.getWidth() - crateStripWidth, 0, scrollingBitmap2.getWidth(), 0, new int[]{colorShadow, 0}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        Paint skadowPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        skadowPaint3.setStyle(Paint.Style.FILL_AND_STROKE);
        skadowPaint3.setShader(shader3);
        canvas2.drawRect(scrollingBitmap2.getWidth() - crateStripWidth, 0, scrollingBitmap2.getWidth(), scrollingBitmap2.getHeight(), skadowPaint3);

        scrollingRotateMatrix1 = new Matrix();
        scrollingMatrix1 = new Matrix();
        scrollingMatrix2 = new Matrix();

        // Copy one wraps back to 0 after moving one full screen left, while
        // updateScrollingRight keeps copy two at +screenLong, so the two tile without a gap. At
        // speed 0.5 on a 1920 screen one loop takes 3840 updates.
        scrollingX1MinusWidth = screenLong;
        Log.d("TAG_Orin", "scrollingX1Start " + scrollingX1MinusWidth);
        scrollingSpeed1 = 0.5f;
        scrollingX1 = 0;

        // The vertical offset is (bitmap height − screenShort) / 2, which is 0 here because the
        // bitmap was scaled to screenShort.
        scrollingMatrix1.setTranslate(scrollingX1, ((scrollingBitmap.getHeight() - (screenShort)) / 2));
        scrollingMatrix2.setTranslate(scrollingX1MinusWidth, ((scrollingBitmap.getHeight() - (screenShort)) / 2));

        Log.d("TAG_Orin", "dy Calculation : " + scrollingBitmap.getHeight() + "-" + screenShort + "=" + ((scrollingBitmap.getHeight() - (screenShort))) / 2);

        scrollingRotateMatrix2 = new Matrix();
        scrollingMatrix3 = new Matrix();

        // Copy two starts half-way through its wrap range and moves at 0.8 px per update, so one
        // full 4800 px loop on a 1920 px side takes 6000 updates.
        scrollingX2PlusWidth = (screenLong) * 1.25f;
        scrollingX2 = scrollingX2PlusWidth / 2;
        scrollingSpeed2 = 0.8f;

        enemyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        enemyPaint.setColor(0xFF3399FF);
        pulsePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This order matters: loadRocketBitmap reads shipLength, shipHeight and blurRadius, and
        // loadEnemyBitmaps needs gameState and enemyRadius, all set above.
        loadRocketBitmap();
        if (lifeBitmap == null) {
            lifeBitmap = createLifeBitmap();
        }
        loadEnemyBitmaps();

        {
            //Enemy 1
            float radius = enemyRadius;
            // The flash overlays repeat the outlines used by loadEnemyBitmaps (0 circle, 1
            // diamond, 2 pentagon) as solid red. An enemy's spriteIndex therefore picks an overlay
            // that matches its bitmapIndex shape.
            Path path = new Path();
            path.addCircle(radius, radius, radius, Path.Direction.CW);
            path.close();
            enemyFlashBitmaps[0] = Utils.pathBitmap(path, radius, 0xFFDD0022);
        }

        {
            //Enemy 2
            float radius = enemyRadius;
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(radius * 2, radius);
            path.lineTo(radius, radius * 2);
            path.lineTo(0, radius);
            path.close();
            enemyFlashBitmaps[1] = Utils.pathBitmap(path, radius, 0xFFDD0022);
        }

        {
            //Enemy 3
            float radius = enemyRadius;
            Path path = new Path();
            path.moveTo(radius, 0);
            // Pentagon vertices lie on a circle of radius r centred at (r, r), 72° apart starting
            // from the top. With r = 30: (30, 0), (58.5, 20.7), (47.6, 54.3), (12.4, 54.3), (1.5,
            // 20.7).
            path.lineTo((float) (radius * Math.cos(Math.toRadians(18)) + radius), radius - ((float) (radius * Math.sin(Math.toRadians(18)))));
            path.lineTo((float) (radius * Math.sin(Math.toRadians(36)) + radius), ((float) (radius * Math.cos(Math.toRadians(36)))) + radius);
            path.lineTo((float) (radius - radius * Math.sin(Math.toRadians(36))), ((float) (radius * Math.cos(Math.toRadians(36)))) + radius);
            path.lineTo((float) (radius - radius * Math.cos(Math.toRadians(18))), radius - ((float) (radius * Math.sin(Math.toRadians(18)))));
            path.close();
            enemyFlashBitmaps[2] = Utils.pathBitmap(path, radius, 0xFFDD0022);
        }

        {
            // Enemy Bullet Sprite
            float glowRadius = enemyRadius;
            int strokeWidth = getResources().getDimensionPixelSize(R.dimen.dp_size);
            float blur = blurRadius;
            // Enemy gun sprite canvas is 4r square, giving room for a 3.5r-wide arc plus its blur.
            Bitmap glowBitmap = Bitmap.createBitmap((int) (glowRadius * 4),
                    (int) (glowRadius * 4), Bitmap.Config.ARGB_8888);
            Canvas glowCanvas = new Canvas(glowBitmap);
            Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            glowPaint.setColor(0xFFffffff);
            glowPaint.setStyle(Paint.Style.STROKE);
            glowPaint.setStrokeWidth(strokeWidth);
            Path glowPath = new Path();
            // The arc's oval is inset by r/4 on each side, so the stroke and blur stay inside the
            // 4r bitmap.
            RectF glowRect = new RectF(glowRadius * 0.25f, glowRadius * 0.25f,
                    glowRadius * 3.75f, glowRadius * 3.75f);
            // Android angles run clockwise from +x, so 140° sweeping 80° ends at 220° and draws
            // only the left side of the oval.
            glowPath.addArc(glowRect, 140, 80);
            glowCanvas.drawPath(glowPath, glowPaint);
            // The blurred shadow of the same arc becomes the sprite, after Utils.drawOnto combines
            // it with the stroked arc drawn into glowBitmap.
            Bitmap bluredBitmap = Utils.shadowBitmap(glowPath, glowRadius * 4, glowRadius * 4, blur);
            Utils.drawOnto(glowBitmap, bluredBitmap, blur);
            enemyBulletBitmap = bluredBitmap;
        }

        // Bullet Mask Sprite
        if (bulletGlowBitmap == null) {
            bulletRect = new RectF();
            int bulletHeight = getResources().getDimensionPixelSize(R.dimen.dp_size);
            int bulletWidth = bulletLength;
            Bitmap bulletStroke = Bitmap.createBitmap(bulletWidth,
                    bulletHeight, Bitmap.Config.ARGB_8888);
            Canvas bulletCanvas = new Canvas(bulletStroke);
            Path bulletPath = new Path();
            // The line runs along half the height, so a stroke as wide as bulletHeight fills the
            // bitmap from top to bottom.
            bulletPath.moveTo(0, bulletHeight / 2);
            bulletPath.lineTo(bulletStroke.getWidth(),
                    bulletHeight / 2);

            bulletPath.close();
            Paint bulletPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bulletPaint.setColor(0xFFffffff);
            bulletPaint.setStyle(Paint.Style.STROKE);
            bulletPaint.setStrokeWidth(bulletHeight);
            bulletPath.computeBounds(bulletRect, true);

            // Padding by blurRadius on every side keeps the blurred glow from being clipped at the
            // bitmap edges.
            Bitmap glowBitmap = Bitmap.createBitmap(
                    (int) (bulletWidth + blurRadius * 2),
                    (int) (bulletHeight + blurRadius * 2),
                    Bitmap.Config.ARGB_8888);
            Canvas glowCanvas = new Canvas(glowBitmap);
            Matrix matrix = new Matrix();
            // The glow path is scaled by 1.2 from the origin, so it runs 20% longer than the white
            // stroke beneath it.
            matrix.setScale(1.2f, 1.2f);
            Path gPath = new Path(bulletPath);
            gPath.transform(matrix);
            BlurMaskFilter bmf = new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL);
            Paint glowPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
            glowPaint2.setStyle(Paint.Style.STROKE);
            glowPaint2.setColor(0x88252525);
            glowPaint2.setMaskFilter(bmf);
            glowCanvas.drawPath(gPath, glowPaint2);
            // The white stroke is drawn into its own bitmap, then combined with the glow bitmap,
            // and the glow bitmap is kept as bulletGlowBitmap.
            bulletCanvas.drawPath(bulletPath, bulletPaint);
            Utils.drawOnto(bulletStroke, glowBitmap, blurRadius);
            bulletGlowBitmap = glowBitmap;
        }
        // The lists must exist before any update or draw method runs, because updateEnemies and
        // drawEnemies only guard against null or empty lists.
        enemies = new ArrayList<Enemy>();
        list1 = new ArrayList<Enemy>();
        list2 = new ArrayList<Enemy>();
        list3 = new ArrayList<Enemy>();
        removedEnemies = new ArrayList<Enemy>();

        floatingTexts = new ArrayList<FloatingText>();
        removedFloatingTexts = new ArrayList<FloatingText>();
        initialized = true;
        bulletCount = 2;

        textSize = getResources().getDimensionPixelSize(R.dimen.text_size);
        completionDiameter = getResources().getDimension(R.dimen.completion_circle_diameter);
        volumeIconSize = getResources().getDimensionPixelSize(R.dimen.dp_size);
        BitmapFactory.decodeResource(getResources(), R.mipmap.landingscreen);

        // The volume button exists only on devices with audio output. Otherwise volumeIcon stays
        // null, and layoutVolumeIcon and startTitleTransition check for that.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)) {
            volumeIcon = new ImageView(context);
            volumeIcon.setAlpha(0.5f);
            volumeIcon.setImageResource(flagState.enabled ?
                    R.mipmap.ic_volume_up_white_18dp :
                    R.mipmap.ic_volume_off_white_18dp);
            // The icon's box is 34 dp_size units square with the image centred, which gives a
            // large touch target.
            volumeIcon.setLayoutParams(new FrameLayout.LayoutParams(
                    34 * volumeIconSize, 34 * volumeIconSize));
            volumeIcon.setScaleType(ImageView.ScaleType.CENTER);
            addView(volumeIcon);
            volumeIcon.setOnClickListener(new VolumeToggleListener(this));
        }
        // Both text views start invisible. onLayout places them just below the bottom edge, and
        // the slide animators move them up through translationY.
        titleView = new TextView(context);

        titleView.setGravity(Gravity.CENTER);
        subtitleView = new TextView(context);
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setText("");

        titleView.setVisibility(View.INVISIBLE);
        textShadowRadius = getResources().
                getDimensionPixelSize(R.dimen.text_shadow_radius);
        textShadowOffset = getResources().
                getDimensionPixelSize(R.dimen.text_shadow_offset);
        titleView.setShadowLayer(textShadowRadius,
                textShadowOffset, textShadowOffset,
                getResources().getColor(R.color.shadow_color));
        subtitleView.setVisibility(View.INVISIBLE);
        subtitleView.setShadowLayer(textShadowRadius,
                textShadowOffset, textShadowOffset,
                getResources().getColor(R.color.shadow_color));

        addView(titleView);
        addView(subtitleView);
        Typeface font = Typeface.createFromAsset(getResources().getAssets(),
                "fonts/ghostclanexpand.ttf");

        highScorePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        highScorePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.high_score_size));
        highScorePaint.setTextAlign(Paint.Align.CENTER);
        highScorePaint.setTypeface(font);
        highScorePaint.setShadowLayer(textShadowRadius,
                textShadowOffset, textShadowOffset,
                getResources().getColor(R.color.shadow_color));
        highScorePaint.setColor(0xFFD2691E);

        levelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Stroke style makes the combo digits drawn by drawCombo appear outlined.
        levelPaint.setStyle(Paint.Style.STROKE);

        levelPaint.setTextSize(textSize);
        levelPaint.setTextAlign(Paint.Align.CENTER);
        levelPaint.setTypeface(Typeface.DEFAULT);
        levelPaint.setShadowLayer(textShadowRadius,
                textShadowOffset, textShadowOffset,
                getResources().getColor(R.color.shadow_color));
        levelPaint.setColor(0xFFffffff);

        scorePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        scorePaint.setTextSize(textSize);
        scorePaint.setTextAlign(Paint.Align.CENTER);
        scorePaint.setTypeface(Typeface.DEFAULT);
        scorePaint.setShadowLayer(textShadowRadius,
                textShadowOffset, textShadowOffset,
                getResources().getColor(R.color.shadow_color));
        // updateTitle overwrites this colour on every call (red while titleSlide is active, white
        // otherwise), so it shows only before the first update.
        scorePaint.setColor(0xFFD2691E);

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.title_size));
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTypeface(font);
        titlePaint.setShadowLayer(textShadowRadius,
                textShadowOffset, textShadowOffset,
                getResources().getColor(R.color.shadow_color));
        titlePaint.setColor(0xFFFFA500);

        // A TextPaint used as a plain stroke for the kill-progress ring in drawHud.
        hudRingPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        hudRingPaint.setStyle(Paint.Style.STROKE);
        hudRingPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.dp_size));
        hudRingPaint.setColor(getResources().getColor(R.color.lightest_grey));

        titleOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        hudPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The end credits dim the screen with these; AlphaUpdateListener fades them in.
        overlayDrawable = new ColorDrawable(0xC0000000);
        // Vertical glow from transparent orange at the top to partly opaque orange at the bottom.
        glowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x00FFA500, 0x66FFA500});
        // Both drawables start fully transparent so nothing dims the screen until they are faded
        // in.
        overlayDrawable.setAlpha(0);
        glowDrawable.setAlpha(0);
        // FrameLayout skips onDraw unless this is cleared.
        setWillNotDraw(false);
    }

    /**
     * Moves the ship to the vertical center and flies it off to the right,
     * then switches to the next level (or finishes the game).
     */
    public void updateLevelExit() {
        if (!paused) {
            // Each call closes 10% of the gap to the vertical centre: with a height of 1080, shipY
            // 100 becomes 144.
            shipY = Utils.lerp(shipY, getHeight() / 2, 0.1f);
            shipAngle = Utils.lerp(shipAngle, 0f, 0.1f);
            // The horizontal fly-off starts only once the ship is within 1 px of centre, and the
            // snap keeps it exactly level.
            if (Math.abs(shipY - getHeight() / 2) <= 1) {
                shipY = getHeight() / 2;
                shipAngle = 0;
                // The lerp factor grows with shipX / (1.2 × width), so the ship speeds up as it
                // moves right. On a 1920 px view the target is 2304, and at x = 1152 the factor is
                // 0.05.
                shipX = Utils.lerp(shipX, getWidth() * 1.2f, shipX / (getWidth() * 1.2f) * 0.1f);
                // The high ease makes the first flame follow its targets almost instantly during
                // the fly-off; 0.45 is restored once the exit finishes.
                boosterEaseX = 0.96f;
            }
            // Reaching within 1 px of the off-screen target ends the exit. The field is cleared
            // and the ship is reset off the left edge.
            if (Math.abs(shipX - getWidth() * 1.2f) <= 1) {
                clearEnemies();
                // Level index 8 ends the run with state 5, after ViewUpdateRunnable is posted to
                // the UI thread. Every other level advances and enters state 2, the level title.
                if (gameState.levelIndex == 8) {
                    post(new ViewUpdateRunnable(this));
                    gameState.setGameState(5);
                } else {
                    gameState.advanceLevel();
                    gameState.setGameState(2);
                }
                // The ship is hidden and parked one length left of the screen, and new random
                // enemy images are chosen for the next level.
                resetShip();
                loadEnemyBitmaps();
                boosterEaseX = 0.45f;
            }
        }
    }

    public void showFloatingText(float x, float y, int color) {
        // The raw double cast is unchecked, so every element of flagState.listeners must be a
        // SoundTarget or the loop throws ClassCastException.
        for (SoundTarget soundTarget : (ArrayList<SoundTarget>) (ArrayList) flagState.listeners) {
            MainActivity.playSound(soundTarget.soundId);
        }

        FloatingText text = new FloatingText();
        text.x = x;
        text.y = y;
        text.color = color;
        // The text animates over 800 ms through FadeUpdateListener. It is added to the list at
        // once, so it is drawn even before the animator starts.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(800);
        animator.addUpdateListener(new FadeUpdateListener(this, text));
        animator.addListener(new ResetStateListener(this, text));
        floatingTexts.add(text);
        // The start is posted because callers such as updateEnemies may run on the Timer thread,
        // while ValueAnimator needs a Looper thread.
        post(new AnimatorStarter(this, animator));
    }

    public void drawCombo(Canvas c) {
        if (gameState.combo > 1) {
            // Combos of 7 or more turn blue and combos of 5 or 6 orange; lower combos keep
            // whatever colour levelPaint already has.
            if (gameState.combo > 6) {
                levelPaint.setColor(0xFF3399FF);
            } else if (gameState.combo > 4) {
                levelPaint.setColor(0xFFFF9933);
            }

            // The number is drawn at the ship's lower-right corner and shows only while the combo
            // exceeds 1.
            c.drawText(String.format("%d", gameState.combo),
                    shipX + shipOffsetX + (shipLength),
                    shipY + shipOffsetY + (shipHeight), levelPaint);
        }
    }

    public void drawLevel(Canvas c) {
        if (gameState.gameState == 2) {
            String s = String.format("Level %d", gameState.levelIndex + 1);
            // Text is centre-aligned, so offset 0.5 centres it at width/2 and offset 1.25 puts its
            // centre a quarter width past the left edge.
            float left = (1 - levelTitleOffset) * getWidth();
            // Ascent is negative, so subtracting descent + ascent and halving centres the glyphs
            // vertically on the view's middle.
            float top = (getHeight() - (titlePaint.descent() + titlePaint.ascent())) / 2;
            c.drawText(s, left, top, titlePaint);
        }
    }

    public void drawHud(Canvas c) {
        // The sweep is 360 × hudFill degrees from 270°, the top: hudFill 0.25 draws a quarter ring
        // ending at the right.
        c.drawArc(hudRect, 270, 360 * hudFill,
                false, hudRingPaint);
        // The score shows while no title is active. During a title, titleText replaces it, and
        // nothing is drawn once that text is cleared but the timer is still running.
        if (titleTimer == 0 || !TextUtils.isEmpty(titleText)) {
            String text = titleTimer == 0 ? scoreFormat.format(gameState.score) : titleText;
            float left = getWidth() / 2;
            float top = getHeight() / 8;
            top = top - (scorePaint.descent() + scorePaint.ascent()) / 2;
            c.drawText(text, left, top, scorePaint);
        }

        // With no lives left the game-over text appears; otherwise a countdown from shipsLeft is
        // shown in the same centred spot.
        if (gameOver) {
            if (gameState.lives <= 0) {
                String text = "Game Over";

                float left = getWidth() / 2;
                float top = (getHeight() - (titlePaint.descent() + titlePaint.ascent())) / 2;
                c.drawText(text, left, top, titlePaint);

            } else {
                String text = "New Ship in " + shipsLeft;

                float left = getWidth() / 2;
                float top = (getHeight() - (titlePaint.descent() + titlePaint.ascent())) / 2;
                c.drawText(text, left, top, titlePaint);
            }
        }

        // Life icons sit side by side at seven-eighths of the height, starting at hudOffsetX and
        // spaced by the icon width.
        for (int i = 0; i < gameState.lives; i++) {
            c.drawBitmap(lifeBitmap, hudOffsetX + lifeBitmap.getWidth() * i,
                    getHeight() * 7 / 8, hudPaint);
        }
    }

    public void loadEnemyBitmaps() {
        int resourceCount = gameState.getImageIds().length;
        // A random start picks three consecutive image ids, wrapping with modulo: with 5 ids and a
        // start of 4, the enemies use ids 4, 0 and 1. With a single id, all three shapes share it.
        int startingResourceIndex = (int) (Math.random() * gameState.getImageIds().length);
        Bitmap b;

        // Enemy Sprites
        {
            b = BitmapFactory.decodeResource(getResources(), gameState.getImageIds()[startingResourceIndex]);
            float radius = enemyRadius;
            Log.d("TAG_Orin", "EnemyRadius : " + radius + ", BlurRadius : " + blurRadius);
            Path path = new Path();
            path.addCircle(radius, radius, radius, Path.Direction.CW);
            path.close();
            // Each image is clipped to the same outline as its flash overlay; drawEnemies shifts
            // these bitmaps left by blurRadius to allow for the padding.
            enemyBitmaps[0] = Utils.clippedBitmap(path, b, radius, blurRadius);
        }

        // Enemy Sprites
        {
            b = BitmapFactory.decodeResource(getResources(), gameState.getImageIds()[(startingResourceIndex + 1) % resourceCount]);
            float radius = enemyRadius;
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo(radius * 2, radius);
            path.lineTo(radius, radius * 2);
            path.lineTo(0, radius);
            path.close();
            enemyBitmaps[1] = Utils.clippedBitmap(path, b, radius, blurRadius);
        }

        // Enemy Sprites
        {
            b = BitmapFactory.decodeResource(getResources(), gameState.getImageIds()[(startingResourceIndex + 2) % resourceCount]);
            float radius = enemyRadius;
            Path path = new Path();
            path.moveTo(radius, 0);
            path.lineTo((float) (radius * Math.cos(Math.toRadians(18)) + radius), radius - ((float) (radius * Math.sin(Math.toRadians(18)))));
            path.lineTo((float) (radius * Math.sin(Math.toRadians(36)) + radius), ((float) (radius * Math.cos(Math.toRadians(36)))) + radius);
            path.lineTo((float) (radius - radius * Math.sin(Math.toRadians(36))), ((float) (radius * Math.cos(Math.toRadians(36)))) + radius);
            path.lineTo((float) (radius - radius * Math.cos(Math.toRadians(18))), radius - ((float) (radius * Math.sin(Math.toRadians(18)))));
            path.close();
            enemyBitmaps[2] = Utils.clippedBitmap(path, b, radius, blurRadius);
        }
    }

    public void loadRocketBitmap() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(shipLength, shipHeight / 2);
        path.lineTo(0, shipHeight);
        // A right-pointing triangle, with its nose at half height, used only for the ship's
        // blurred shadow.
        path.close();

        Bitmap rocketSource = BitmapFactory.decodeResource(getResources(), R.mipmap.blue4);

        rocketSource = BitmapFactory.decodeResource(getResources(), R.drawable.rocket_new);

        float rocketHeight = shipLength;
        float rocketWidth = shipHeight;
        Log.d("TAG_Orin", "Rocket height : " + rocketHeight + ", rocketHeight : " + rocketWidth);
        // The sprite is scaled unfiltered to shipLength wide by shipHeight tall.
        rocketSource = Bitmap.createScaledBitmap(rocketSource, (int) (rocketHeight), (int) (rocketWidth), false);
        this.rocketBitmap = rocketSource;

        rocketShadowBitmap = Utils.shadowBitmap(path, shipLength, shipHeight, blurRadius);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while the view is attached, and onDetachedFromWindow
        // removes the same instance, so no listener is left behind.
        gameState.listeners.add(gameStateListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        gameState.listeners.remove(gameStateListener);
    }

    /**
     * Each flame's x and y ease toward a random target independently. A new target is drawn
     * uniformly from [-range, +range] on arrival: with a range of 10 px, any value from -10 up to
     * just under 10.
     */
    public void updateBoosters() {
        boosterX = Utils.lerp(boosterX, boosterTargetX, boosterEaseX);
        if (Math.abs(boosterX - boosterTargetX) < 0.1f) {
            // Paused play and state 4 use the wider maneuver range for horizontal flicker.
            if (paused || (gameState.gameState == 4)) {
                boosterTargetX = (float) (-boosterManeuverRange + (Math.random() * boosterManeuverRange * 2));
            } else {
                boosterTargetX = (float) (-boosterHorizontalRange + (Math.random() * boosterHorizontalRange * 2));
            }
        }
        boosterY = Utils.lerp(boosterY, boosterTargetY, boosterEaseY);
        if (Math.abs(boosterY - boosterTargetY) < 0.1f) {
            // Vertical targets always use the vertical range, whatever the game state.
            boosterTargetY = (float) (-boosterVerticalRange + (Math.random() * boosterVerticalRange * 2));
        }

        boosterX2 = Utils.lerp(boosterX2, boosterTargetX2, boosterEaseX2);
        if (Math.abs(boosterX2 - boosterTargetX2) < 0.1f) {
            if (paused || (gameState.gameState == 4)) {
                boosterTargetX2 = (float) (-boosterManeuverRange + (Math.random() * boosterManeuverRange * 2));
            } else {
                boosterTargetX2 = (float) (-boosterHorizontalRange + (Math.random() * boosterHorizontalRange * 2));
            }
        }
        boosterY2 = Utils.lerp(boosterY2, boosterTargetY2, boosterEaseY2);
        if (Math.abs(boosterY2 - boosterTargetY2) < 0.1f) {
            boosterTargetY2 = (float) (-boosterVerticalRange + (Math.random() * boosterVerticalRange * 2));
        }
    }

    /**
     * Moves each bullet, tests it against every enemy and fades it near its end point. The sign of
     * bullet.width sets the direction, and its value is the x at which the bullet lands.
     */
    public void updateBullets() {
        for (Particle bullet : bullets) {
            // rotateMatrix positions the glow bitmap with its stroke on bullet.y, while
            // scaleMatrix sits at the exact point. Both are rebuilt from scratch each call.
            bullet.rotateMatrix.reset();
            bullet.rotateMatrix.setTranslate(bullet.x, bullet.y - (bulletGlowBitmap.getHeight() / 2) + blurRadius);
            bullet.scaleMatrix.reset();
            bullet.scaleMatrix.setTranslate(bullet.x, bullet.y);
            // preConcat applies the bullet's angle before the translation, so each sprite turns
            // about its own origin.
            bullet.rotateMatrix.preConcat(bullet.angleMatrix);
            bullet.scaleMatrix.preConcat(bullet.angleMatrix);

            // Only bullets still flying while the game is not over are processed; the rest are
            // marked landed and queued for removal below.
            if (!bullet.landed && !gameOver) {
                for (Enemy enemy : enemies) {
                    if (enemy == null) {
                        continue;
                    }
                    // Bullet Enemy Intersect.
                    if ((Math.abs(bullet.radius / 2 + bullet.x - enemy.x) <= enemyRadius)
                            && (Math.abs(bullet.y - enemy.y) <= enemyRadius) && bullet.width > 0) {
                        // Forward bullets are blocked by every enemy except kind -1.
                        if (enemy.kind != -1) {
                            // A forward bullet that overlaps an enemy of any kind other than -1
                            // stops here, scoring nothing.
                            bullet.landed = true;
                            removedBullets.add(bullet);
                            continue;
                        }
                    } else if (!((Math.abs(bullet.radius / 2 + bullet.x - enemy.x) <= enemyRadius)
                            && (Math.abs(bullet.y - enemy.y) <= enemyRadius) && bullet.width < 0)) {
                        // Pairs that do not overlap skip scoring. So does an overlapping bullet
                        // whose width is exactly 0, because it is neither forward nor backward.
                        continue;
                    }
                    // Reached by a backward bullet that overlaps, or by a forward bullet that
                    // overlaps a kind -1 enemy.
                    onBulletHit(bullet, enemy);
                }
                // A width of 0 or less moves the bullet left and lands it at x <= width; a
                // positive width moves it right and lands it at x >= width. A landed bullet is
                // removed on the next call.
                float vx = bullet.velocityX;
                float vy = bullet.velocityY;
                if (bullet.width <= 0) {
                    bullet.x -= vx;
                    bullet.y -= vy;
                    if (bullet.x <= bullet.width) {
                        bullet.landed = true;
                    }
                } else {
                    bullet.x += vx;
                    bullet.y += vy;
                    if (bullet.x >= bullet.width) {
                        bullet.landed = true;
                    }
                }

                // Opacity falls linearly over the last 10% of the distance to width. With width
                // 1000 and x 950, |−50 / 100| gives 0.5; abs keeps it positive for negative
                // widths.
                bullet.opacity = Math.min(1, Math.abs((bullet.x - bullet.width) / (bullet.width * 0.1f)));
                continue;
            }
            bullet.landed = true;
            removedBullets.add(bullet);
        }

        // Removal waits until after the loop, because removing inside the for-each would throw
        // ConcurrentModificationException.
        if (!removedBullets.isEmpty()) {
            bullets.removeAll(removedBullets);
            removedBullets.clear();
        }
    }

    public void updateEnemies() {
        if (enemies == null || enemies.isEmpty()) {
            return;
        }

        for (Enemy enemy : enemies) {
            if (enemy == null) {
                continue;
            }
            // A collided enemy costs the level's crash penalty. If the score would drop below -10,
            // the run ends: score 5 with penalty 20 gives -15, so lives go to 0 and gameOver is
            // set.
            if (enemy.collided && !gameOver) {
                if (gameState.score - gameState.levels.get(gameState.levelIndex).getCrashPenalty() < -10) {
                    showFloatingText(shipX + shipOffsetX + (shipLength / 2),
                            shipY + shipOffsetY,
                            getResources().getColor(R.color.ship_color));

                    gameState.lives = 0;
                    gameOver = true;
                    gameState.recordCrash();
                }

                // These counters rise and the penalty is taken on every crash, including the one
                // that ends the game.
                gameState.pacifistCount++;
                gameState.hitCount++;
                gameState.score -= gameState.levels.get(gameState.levelIndex).getCrashPenalty();
                // The crash enlarges the score to twice its size and, unless an achievement title
                // is showing, skews it red through titleSlide.
                setScoreScaleForEvent(2);
                if (titleTimer == 0) {
                    titleSlide = -0.5f;
                }
            }

            // Dead enemies are queued for removal and skip movement, so an enemy marked dead and
            // collided on one pass is charged and removed on the next.
            if (enemy.dead) {
                removedEnemies.add(enemy);
                continue;
            }

            // updateEnemy runs for each live enemy before its movement step.
            updateEnemy(enemy);
            // Enemies move only while comboCooldown is 0, which onBulletHit sets.
            if (comboCooldown == 0) {
                float vx = enemy.velocityX;
                float vy = enemy.velocityY;
                float x = enemy.x;
                float y = enemy.y;
                // Above leftBound the speed tiers apply. At or past 1.5 ship lengths left of the
                // screen the enemy is marked dead and collided, which costs the crash penalty.
                if (x > enemy.leftBound) {
                    // Enemies slow down and flash as they get closer to the left edge.
                    if (x > enemy.rightBound) {
                        // Enemies still right of the view's width move at triple speed until they
                        // come on screen.
                        enemy.x = x - vx * 3;
                        enemy.y = y - vy * 3;
                    } else if (x <= enemy.originX / 7) {
                        // Tiers are tested from the smallest threshold up, so the slowest matching
                        // tier wins. With originX 1400, x <= 200 moves at 1/5 speed, <= 233 at
                        // 1/4, <= 280 at 1/3 and <= 350 at 1/2.
                        enemy.flashing = true;
                        enemy.x = x - vx / 5;
                        enemy.y = y - vy / 5;
                    } else if (x <= enemy.originX / 6) {
                        enemy.flashing = true;
                        enemy.x = x - vx / 4;
                        enemy.y = y - vy / 4;
                    } else if (x <= enemy.originX / 5) {
                        enemy.flashing = true;
                        enemy.x = x - vx / 3;
                        enemy.y = y - vy / 3;
                    } else if (x <= enemy.originX / 4) {
                        enemy.flashing = true;
                        enemy.x = x - vx / 2;
                        enemy.y = y - vy / 2;
                    } else {
                        enemy.x = x - vx;
                        enemy.y = y - vy;
                    }
                } else {
                    // The enemy is marked dead and collided together, so the next call charges the
                    // crash penalty once and then removes it.
                    enemy.dead = true;
                    enemy.collided = true;
                }
            }
        }

        // Deferred removal for the same reason as with the bullets.
        if (!removedEnemies.isEmpty()) {
            enemies.removeAll(removedEnemies);
            removedEnemies.clear();
        }
    }

    public void updateHudBars() {
        // The ring fills toward kills divided by the kill target, closing 20% of the gap per call.
        // With 6 kills of a target of 20, the fill approaches 0.3.
        hudFill = Utils.lerp(hudFill, (float) gameState.damageTaken / gameState.levels.get(gameState.levelIndex).getKillTarget(), 0.2f);
        // Centres the lives row: on a 1920 px view with 3 icons of 40 px, the target is (1920 −
        // 120) / 2 = 900.
        hudOffsetX = Utils.lerp(hudOffsetX, (getWidth() - lifeBitmap.getWidth() * gameState.lives) / 2, 0.2f);
    }

    /**
     * Appends exactly count entries to the list: each is a live enemy with probability
     * spawnChance, or else a placeholder already marked dead. count must not be negative, since
     * the loop stops only at 0.
     */
    public void spawnEnemies(ArrayList<Enemy> list, int count,
                             int startY, float angle) {

        while (count != 0) {
            Enemy enemy;
            if (Math.random() <= gameState.levels.get(gameState.levelIndex).spawnChance) {
                enemy = new Enemy();
                enemy.y = startY;
                enemy.rightBound = getWidth();
                enemy.leftBound = -shipLength * 1.5f;
                // Both x and originX come from getEnemyOrigin, and updateEnemies measures its
                // slowdown thresholds against originX.
                enemy.x = enemy.originX = getEnemyOrigin();
                // Check if this enemy will shoot at the player.
                if (gameState.levels.get(gameState.levelIndex).shooterMode == 1) {
                    // In shooter mode 1, each new enemy becomes kind 0, which drawEnemies gives a
                    // gun sprite, with probability shooterChance.
                    if (Math.random() <= gameState.levels.get(gameState.levelIndex).shooterChance) {
                        enemy.kind = 0;
                    }
                }
                // Speed is in pixels per update, so the enemy crosses the measured width in
                // crossingTime seconds at 60 updates a second. 1920 px over 4 s gives 1920 / 240 =
                // 8 px. The long cast truncates crossingTime × 60.
                enemy.speed = (float) getMeasuredWidth() / (long) (gameState.levels.get(gameState.levelIndex).crossingTime * 60);
                // updateEnemies subtracts these components, so angle 0 moves the enemy straight
                // left and a positive angle also moves it up.
                enemy.velocityX = (float) (enemy.speed * Math.cos(Math.toRadians(angle)));
                enemy.velocityY = (float) (enemy.speed * Math.sin(Math.toRadians(angle)));
                // One random value in 0..2 sets both indexes, so the flash overlay always matches
                // the enemy's shape.
                enemy.bitmapIndex = enemy.spriteIndex =
                        (int) Math.floor(Math.random() * 3);
            } else {
                // Dead placeholders keep the list length equal to count and are dropped the first
                // time updateEnemies sees them.
                enemy = new Enemy();
                enemy.dead = true;
            }
            list.add(enemy);
            count--;
        }
    }

    public void drawStartPrompt(Canvas canvas) {
        if (gameState.gameState == 3) {
            // In state 3, the start text sits on the vertical middle and the high score lines
            // below it.
            int verticalOffset = getHeight() / 2;
            String text = String.format("%s", getResources().getString(R.string.start_game));
            float left = getWidth() / 2;
            float top = verticalOffset;
            canvas.drawText(text, left, top, titlePaint);
            // Each line below starts half the previous text size plus 1/32 of the height lower.
            // With a height of 1080 and a title size of 80, that is 540 + 40 + 33 = 613.
            int highScoreTop = (int) (titlePaint.getTextSize() / 2 + getHeight() / 32 + top);
            // The high score block is skipped until a positive best score exists.
            if (gameState.maxScore > 0) {
                float nameLeft = getWidth() / 2;
                float nameTop = highScoreTop;
                canvas.drawText("High Score", nameLeft, nameTop, highScorePaint);
                int scoreTop = (int) (highScorePaint.getTextSize() / 2 + getHeight() / 32 + nameTop);
                canvas.drawText(String.format("%s", scoreFormat.format(gameState.maxScore)), getWidth() / 2, scoreTop, highScorePaint);
            }
        }
    }

    /**
     * Marks the enemy as dead. With a bullet, the hit is scored, the combo is
     * raised and combo achievements are unlocked.
     */
    public void onBulletHit(Particle bullet, Enemy enemy) {
        // The enemy dies even without a bullet, which is how removeAllEnemies clears the field;
        // the floating text and sound still play.
        enemy.dead = true;
        if (bullet != null) {
            // A forward bullet, with positive width, clears canBackStab for the rest of the
            // state's life.
            if (bullet.width > 0) {
                gameState.canBackStab = false;
            }
            // Each bullet kill counts toward the kill target, adds one point and advances three
            // counting achievements by one.
            gameState.damageTaken++;
            gameState.retryCount++;
            gameState.addScore(1);
            gameState.incrementAchievement("ach_one_hundred", 1);
            gameState.incrementAchievement("ach_one_thousand", 1);
            gameState.incrementAchievement("ach_ten_thousand", 1);
            bullet.landed = true;
            removedBullets.add(bullet);
            setScoreScaleForEvent(3);
            // Reaching the kill target switches to state 4, which also widens the booster flicker.
            if (gameState.damageTaken >= gameState.levels.get(gameState.levelIndex).getKillTarget()) {
                gameState.setGameState(4);
            }
            // Zeroing the cooldown lets enemies move on the next update.
            comboCooldown = 0;
            // The pending runnable is removed before the combo rises and reposted below, so only
            // one is ever pending.
            this.removeCallbacks(hitRunnable);
            gameState.combo++;
            // Combo 8 or more grants ach_ocho once and then checks the repeat timing; combos 4 to
            // 7 grant ach_cuatro once.
            if (gameState.combo >= 8) {
                if (!AchievementStore.isUnlocked("ach_ocho")) {
                    Achievement achievement = new Achievement("ach_ocho");
                    achievement.addCategory(65536);
                    gameState.dispatchAchievement(achievement);
                }

                // timestamp holds the time of the last hit at combo 8 or more, and 0 means none
                // yet. convert truncates, so 9999 ms counts as 9 s and qualifies, while 10000 ms
                // does not.
                long now;
                if (gameState.timestamp == 0) {
                    now = new Date().getTime();
                } else {
                    now = new Date().getTime();
                    if (TimeUnit.SECONDS.convert(now - gameState.timestamp, TimeUnit.MILLISECONDS) < 10
                            && !AchievementStore.isUnlocked("ach_re_ocho")) {
                        Achievement achievement = new Achievement("ach_re_ocho");
                        achievement.addCategory(65536);
                        gameState.dispatchAchievement(achievement);
                    }
                }
                gameState.timestamp = now;
            } else if (gameState.combo >= 4 && !AchievementStore.isUnlocked("ach_cuatro")) {
                // Like the other unlocks, this is dispatched only while AchievementStore reports
                // it still locked, so repeated combos do not resend it.
                Achievement achievement = new Achievement("ach_cuatro");
                achievement.addCategory(65536);
                gameState.dispatchAchievement(achievement);
            }
            postDelayed(hitRunnable, 750);
        }

        showFloatingText(enemy.x, enemy.y, 0x5D5D5D);
    }

    public void drawBullets(Canvas canvas) {
        for (Particle bullet : bullets) {
            // opacity 0 to 1 maps to alpha 0 to 255.
            glowPaint.setAlpha((int) (bullet.opacity * 0xff));
            // The bitmap is drawn with the matrix updateBullets built, so it shows the position
            // from the last update rather than the current moment.
            canvas.drawBitmap(bulletGlowBitmap,
                    bullet.rotateMatrix,
                    glowPaint);
        }
    }

    public MainView(Context context) {
        super(context);
    }

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These static accessors return fields of the given view unchanged; showAchievementTitle
     * simply forwards to showTitle.
     */
    public static Drawable getOverlayDrawable(MainView view) {
        return view.overlayDrawable;
    }

    public static Drawable getGlowDrawable(MainView view) {
        return view.glowDrawable;
    }

    public static TextPaint getLevelPaint(MainView view) {
        return view.levelPaint;
    }

    public static void showAchievementTitle(MainView view, Achievement achievement) {
        view.showTitle(achievement);
    }

    public static TextPaint getScorePaint(MainView view) {
        return view.scorePaint;
    }

    public static Paint getHudPaint(MainView view) {
        return view.hudPaint;
    }

    public static int getTextShadowRadius(MainView view) {
        return view.textShadowRadius;
    }

    public static int getTextShadowOffset(MainView view) {
        return view.textShadowOffset;
    }

    public void updateTitle() {
        // Score scale eases 30% toward 1 each call and snaps to 1 within 0.1: a scale of 3 becomes
        // 2.4, then 1.98, and so on.
        if (titleScale - 1 > 0.1f) {
            titleScale = Utils.lerp(titleScale, 1f, 0.3f);
        } else {
            titleScale = 1;
        }
        // The text size is textSize × titleScale and is reset only when it changes, so a 40 px
        // score at scale 3 draws at 120 px.
        if (scorePaint.getTextSize() != textSize * titleScale) {
            scorePaint.setTextSize(titleScale * textSize);
        }
        // Red is kept while the skew is below -0.1; after that the skew snaps to 0 and the score
        // turns white.
        if (titleSlide < -0.1f) {
            titleSlide = Utils.lerp(titleSlide, 0f, 0.1f);
            scorePaint.setColor(0xFFDD0022);
        } else {
            titleSlide = 0;
            scorePaint.setColor(0xFFFFFFFF);
        }
        if (scorePaint.getTextSkewX() != titleSlide) {
            scorePaint.setTextSkewX(titleSlide);
        }
        // Counts down one step per call. Once the timer is at 0, the next call clears the title
        // text so the score returns.
        if (titleTimer > 0) {
            titleTimer = titleTimer - 1;
        } else if (!TextUtils.isEmpty(titleText)) {
            titleText = null;
        }
    }

    public void updateScrollingSectionPosition() {

        // Both layers move left by their own speed, giving two scroll rates.
        scrollingX1 = scrollingX1 - scrollingSpeed1;
        scrollingX2 = scrollingX2 - scrollingSpeed2;

        // Copy one wraps after one full screen length and restarts at 0 with a fresh tilt of 5 to
        // 28° and a speed of 0.2 to 0.8 px per update.
        if (scrollingX1 <= -scrollingX1MinusWidth) {

            Log.d("TAG_Orin", "updateScrollingSectionPosition: ");
            scrollingX1 = 0;
            scrollingRotateMatrix1.setRotate((float) (5 + 23 * Math.random()),
                    scrollingBitmap.getWidth() / 2, scrollingBitmap.getHeight() / 2);
            scrollingSpeed1 = (float) (0.2f + 0.6f * Math.random());
        }
        // Copy two wraps from -1.25 to +1.25 screen lengths and gets a tilt of -5 to -28° about
        // its centre and a new speed.
        if (scrollingX2 <= -scrollingX2PlusWidth) {
            scrollingX2 = scrollingX2PlusWidth;
            scrollingRotateMatrix2.setRotate((float) (-5 + -23 * Math.random()),
                    scrollingBitmap2.getWidth() / 2, scrollingBitmap2.getHeight() / 2);
            scrollingSpeed2 = (float) (0.2f + 0.6f * Math.random());
        }
        // The vertical offsets are the negated half-differences, both 0 for the background because
        // its height equals screenShort.
        scrollingMatrix1.setTranslate(scrollingX1, -(((scrollingBitmap.getHeight()) - (screenShort)) / 2));
        scrollingMatrix3.setTranslate(scrollingX2, -(((scrollingBitmap2.getHeight()) - (screenShort)) / 2));
        // preConcat applies the strip's rotation about its own centre before translating it into
        // place.
        scrollingMatrix3.preConcat(scrollingRotateMatrix2);
    }

    @Override
    public void stopGameLoop() {
        // A cancelled Timer can never schedule again, so the fields are nulled below and
        // startGameLoop makes a new one.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
            timer = null;
        }
    }

    /**
     * Called once per live enemy by updateEnemies before it moves; the body here does nothing.
     */
    public void updateEnemy(Enemy enemy) {
    }

    public final void showTitle(Achievement achievement) {
        synchronized (stateLock) {
            // Scale 3 makes the title pop large before updateTitle shrinks it, and 60 steps is how
            // long it replaces the score.
            titleScale = 3;
            titleTimer = 60;
            titleText = getResources().getString(achievement.id);
        }
    }

    @Override
    public void startGameLoop() {
        // An existing Timer is reused and only the task is replaced.
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // createTimerTask must assign timerTask, or schedule receives null and throws
        // NullPointerException.
        createTimerTask();
        // No initial delay and a 16 ms fixed-delay period, so at most about 62 runs a second, and
        // later if a run takes longer.
        timer.schedule(timerTask, 0, 16);
    }

    public void updateScrollingRight() {
        // While copy one is left of 0, copy two trails it by one screen length: with x1 = -500 on
        // a 1920 px side it sits at 1420, closing the gap.
        if (scrollingX1 < 0) {
            scrollingMatrix2.setTranslate(scrollingX1 + screenLong, -(((scrollingBitmap.getHeight()) - (screenShort)) / 2));
        } else {
            // With copy one at 0, copy two is parked at (screenLong, screenLong), outside a
            // landscape view.
            scrollingMatrix2.setTranslate(screenLong, screenLong);
        }
    }

    public void drawEnemies(Canvas c) {
        if (enemies == null || enemies.isEmpty()) {
            return;
        }

        for (Enemy enemy : enemies) {
            if (enemy == null) {
                continue;
            }

            // Enemies must have bitmapIndex in 0..2, as spawnEnemies ensures.
            Bitmap enemyBitmap = enemyBitmaps[enemy.bitmapIndex];
            // The extra blurRadius shift to the left offsets the padding that clippedBitmap adds
            // around the shape.
            c.drawBitmap(enemyBitmap, (enemy.x - enemyRadius) - blurRadius, (enemy.y - enemyRadius), null);

            // The flash overlay is drawn with pulsePaint, so its alpha follows updatePulse.
            if (enemy.flashing) {
                c.drawBitmap(enemyFlashBitmaps[enemy.spriteIndex], enemy.x - (enemyRadius), enemy.y - (enemyRadius), pulsePaint);
            }
            // Only enemies of kind 0 carry a gun.
            if (enemy.kind != 0) {
                continue;
            }

            // The gun sprite is centred on the enemy's x, with its top one radius above the enemy
            // bitmap's top.
            c.drawBitmap(enemyBulletBitmap,
                    enemy.x - (enemyBulletBitmap.getWidth() / 2),
                    enemy.y - (enemyRadius * 2), null);
        }
    }

    public void clearBullets() {
        bullets.clear();
        removedBullets.clear();
    }

    /**
     * Empties every enemy list, including the spawn lists and the removal queue.
     */
    public void clearEnemies() {
        removedEnemies.clear();
        enemies.clear();
        list1.clear();
        list2.clear();
        list3.clear();
    }

    public void animateTitleOut() {
        // The view is laid out with its top at the view height, so translating by -(height + view
        // height) carries it just past the top edge. With 1080 and 200, it moves from 0 to -1280
        // over 3 s.
        ValueAnimator animator = ValueAnimator.ofFloat(titleView.getTranslationY(), -getHeight() - titleView.getHeight());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.addUpdateListener(new FadeOutUpdateListener(this));
        animator.addListener(new TitleOutEndListener(this));
        animator.start();
    }

    /**
     * Start and origin x for every spawned enemy; spawnEnemies reads it for each new enemy.
     */
    public float getEnemyOrigin() {
        return -1;
    }

    public void removeAllEnemies() {
        if (enemies == null || enemies.isEmpty()) {
            return;
        }

        for (Enemy enemy : enemies) {
            if (enemy == null) {
                continue;
            }
            // A null bullet scores nothing and skips the combo logic, but each enemy still plays
            // the sounds and floating text.
            onBulletHit(null, enemy);
            removedEnemies.add(enemy);
        }

        if (!removedEnemies.isEmpty()) {
            enemies.removeAll(removedEnemies);
            removedEnemies.clear();
        }
    }

    /**
     * Hook for subclasses; expected to assign {@link #timerTask} before it is scheduled.
     */
    public void createTimerTask() {
    }

    public void layoutVolumeIcon() {
        if (volumeIcon != null) {
            int left = (getWidth() - volumeIcon.getWidth()) / 2;
            // Fixed 100 px from the top, not density-scaled, and centred horizontally.
            int top = 100;
            volumeIcon.layout(left, top,
                    left + volumeIcon.getWidth(), top + volumeIcon.getHeight());
        }
    }

    public Bitmap createLifeBitmap() {
        int scaleWidth = 40;
        int scaleHeight = 50;

        Bitmap lifeSource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_life_rocket);

        // A fixed 40 × 50 px icon; drawHud spaces the lives by this width and updateHudBars
        // centres the row with it.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(lifeSource, scaleWidth, scaleHeight, false);

        return scaledBitmap;
    }

    /**
     * Hides the ship and parks it one ship length left of the screen.
     */
    public void resetShip() {
        shipVisible = false;
        shipX = -shipLength;
    }

    public void animateScoreOut() {
        // The translation ends with the view's top at (height − view height) / 2, so it stops
        // vertically centred. With 1080 and 200 the target is -640, leaving its top at 440.
        ValueAnimator animator = ValueAnimator.ofFloat(titleView.getTranslationY(), -getHeight() + (getHeight() - titleView.getHeight()) / 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.addUpdateListener(new ScoreOutUpdateListener(this));
        animator.addListener(new DelayedEndListener(this));
        animator.start();
    }

    public void startTitleTransition() {
        Log.d(TAG, "startGameTitleTransition: ");
        // A value of 1 starts the fade in updateTitleTransition, which does nothing while the
        // value is 2.
        titleAlpha = 1.0f;
        if (volumeIcon != null) {
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only the background is painted here, copy one at scrollingMatrix1 and copy two wherever
        // updateScrollingRight placed it.
        canvas.drawBitmap(scrollingBitmap, scrollingMatrix1, null);
        canvas.drawBitmap(scrollingBitmap, scrollingMatrix2, null);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutVolumeIcon();

        int menuLeft = (getWidth() - titleView.getWidth()) / 2;
        // Both text views start just below the visible area, and the slide animators bring them up
        // with negative translationY.
        int menuTop = getHeight();
        titleView.layout(menuLeft, menuTop,
                menuLeft + titleView.getWidth(),
                menuTop + titleView.getHeight());

        int menuLeft2 = (getWidth() - subtitleView.getWidth()) / 2;
        int menuTop2 = getHeight();
        subtitleView.layout(menuLeft2, menuTop2,
                menuLeft2 + subtitleView.getWidth(),
                menuTop2 + subtitleView.getHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The width limit is set before super.onMeasure, so the title is measured with it and
        // wraps at 90% of the width.
        titleView.setMaxWidth((int) (width * 0.9f));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * No duration is set, so ValueAnimator's default of 300 ms applies as AlphaUpdateListener
     * moves from 0 to 1.
     */
    public void fadeOutTitle() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.addUpdateListener(new AlphaUpdateListener(this));
        animator.addListener(new AnimationEndListener(this));
        animator.start();
    }

    public void animateSubtitleIn() {
        // Same centring target as animateScoreOut, applied to the subtitle over 2.5 s.
        ValueAnimator animator = ValueAnimator.ofFloat(subtitleView.getTranslationY(), -getHeight() + (getHeight() - subtitleView.getHeight()) / 2);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(2500);
        animator.addUpdateListener(new TranslationUpdateListener(this));
        animator.addListener(new StatsAnimatorListener(this));
        animator.start();
    }

    /**
     * Only logs; the listener is not stored.
     */
    @Override
    public void setGameEventListener(GameplayView.GameEventListener listener) {
        Log.d("TAG_GAME_LISTENER", "MainView");
    }

    /**
     * Crashes pass 2 and hits pass 3. The value is ignored while an achievement title is counting
     * down, so the title's own scale is not overridden.
     */
    public void setScoreScaleForEvent(float scaleTo) {
        if (titleTimer == 0) {
            titleScale = scaleTo;
        }
    }

    public void removeFinishedFloats() {
        for (FloatingText text : floatingTexts) {
            if (text.finished) {
                removedFloatingTexts.add(text);
            }
        }

        // Finished entries are collected first and removed after the loop to avoid
        // ConcurrentModificationException.
        floatingTexts.removeAll(removedFloatingTexts);
        removedFloatingTexts.clear();
    }

    public void updateTitleTransition() {
        // 2 means idle. From 1, alpha shrinks by 20% per call (1, 0.8, 0.64, …) and first drops to
        // 0.1 or below on the eleventh call, at 0.086.
        if (titleAlpha < 2 && titleAlpha > 0.1f) {
            Log.d(TAG, "***updateGameTitleTransition: " + titleAlpha);
            // Alpha 0..1 maps to paint alpha 0..255 for the title, high score and outline paints
            // together.
            titleAlpha = Utils.lerp(titleAlpha, 0f, 0.2f);
            titlePaint.setAlpha((int) (titleAlpha * 255));
            highScorePaint.setAlpha((int) (titleAlpha * 255));
            titleOutlinePaint.setAlpha((int) (titleAlpha * 255));
        } else if (titleAlpha <= 0.1f) {
            Log.d(TAG, "#####updateGameTitleTransition: " + titleAlpha);
            // When the fade ends, the game enters state 2 and the paints return to full opacity
            // for later titles.
            gameState.setGameState(2);
            titleAlpha = 0;
            titlePaint.setAlpha(255);
            highScorePaint.setAlpha(255);
            titleOutlinePaint.setAlpha(255);
        }
    }

    public void updatePulse() {
        switch (pulseDirection) {

            case 0:
                // Each step closes 17% of the gap, so from 0 the alpha rises 0.17, 0.31, 0.43, …,
                // and the direction flips within 0.01 of the end.
                pulseAlpha = Utils.lerp(pulseAlpha, 0f, 0.17f);
                if (pulseAlpha < 0.01) {
                    pulseDirection = 1;
                }
                break;
            case 1:
                pulseAlpha = Utils.lerp(pulseAlpha, 1f, 0.17f);
                if (1 - pulseAlpha < 0.01) {
                    pulseDirection = 0;
                }
                break;

            default:
                break;
        }

        pulsePaint.setAlpha((int) (pulseAlpha * 255));
    }

    public void updateLevelTitle() {
        titleFrameCounter++;
        float ease = 0.1f;
        float target;
        // For steps 1 to 59 the text eases toward the centre (offset 0.5). Step 60 matches neither
        // range and returns early, holding the text for one step.
        if (titleFrameCounter < 60) {
            target = 0.5f;
        } else if (titleFrameCounter > 60 && titleFrameCounter < 120) {
            // For steps 61 to 119 it heads for 1.25, off the left edge.
            target = 1.25f;
            // The ease scales with the current offset, so the exit speeds up: at offset 0.5 the
            // factor is 0.05.
            ease = 0.1f * levelTitleOffset;
        } else {
            // At step 120 the counter and offset reset, the game enters state 0 and titleAlpha is
            // set to 0.
            if (titleFrameCounter >= 120) {
                levelTitleOffset = 0;
                titleFrameCounter = 0;
                gameState.setGameState(0);
                titleAlpha = 0;
            }
            return;
        }
        levelTitleOffset = Utils.lerp(levelTitleOffset, target, ease);
    }

    /**
     * The countdown freezes while the game is over and stops at 0.
     */
    public void decrementCooldown() {
        if (!gameOver) {
            if (comboCooldown > 0) {
                comboCooldown--;
            }
        }
    }

    /**
     * One floating score label. showFloatingText sets its position and colour, and
     * removeFinishedFloats drops it once finished is true.
     */
    public static class FloatingText {
        public float offset;
        public int alpha;
        public float x;
        public float y;
        public int color;
        public boolean finished;
    }
}
