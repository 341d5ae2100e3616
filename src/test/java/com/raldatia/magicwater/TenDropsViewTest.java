/*
 * Drives the game board through touches and checks its state and pixels. A proxy SurfaceHolder
 * sends every canvas the view locks onto a 480 by 800 bitmap, so tests can read cell colours
 * straight from that frame. The view's game state lives in static fields, so each test resets them
 * before building the activity. Each test then seeds the shared status array in place and taps
 * cells by their centres. Burst waves, level clears and game over are checked through the static
 * counters and the frame's pixels.
 */
package com.raldatia.magicwater;

import static com.raldatia.magicwater.TenDropsActivityTest.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The board as TenDropsActivity shows it, played by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TenDropsViewTest {
	// The placeholder art's colours.
	static final int ONE = 0xFF4FC3F7, TWO = 0xFF43A047, THREE = 0xFFFB8C00, FOUR = 0xFFE53935;
	/**
	 * Colours that the assertions expect at fixed points of the frame.
	 */
	static final int BACKGROUND = 0xFFFFF8E1, BOARD = 0xFFCFD8DC, GAME_OVER = 0xFFFFCDD2;
	static final int LIFE = 0xFF00C853, NO_LIFE = 0xFF616161, LEVEL = 0xFFFFD54F, WAVE = 0xFF1565C0;
	/**
	 * A 480 px width over 6 columns gives 80 px cells, which the view's mGridWidth must match.
	 */
	static final int CELL = 80;

	private final Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	/**
	 * Held from lockCanvas to unlockCanvasAndPost. ReentrantLock throws if a different thread
	 * unlocks, so each draw must lock and post from the same thread.
	 */
	private final ReentrantLock surfaceLock = new ReentrantLock();
	private ActivityController<TenDropsActivity> controller;
	private TenDropsView view;
	private SurfaceHolder holder;
	private int[][] board;

	@Before
	public void startGame() throws Exception {
		TenDropsActivityTest.mediaService();
		// These statics survive from one test to the next, so they are reset before the activity
		// builds the view.
		TenDropsView.score = 100;
		TenDropsView.level = TenDropsView.mlevel = 1;
		TenDropsView.count = TenDropsView.threadcount = 0;
		TenDropsView.flag = TenDropsView.stoped = false;
		controller = Robolectric.buildActivity(TenDropsActivity.class).setup();
		// The board view is the first child of the content frame.
		view = (TenDropsView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Android's part: the surface's canvas draws on frame, is saved once, and is locked while drawn.
		holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
					if (method.getName().equals("lockCanvas")) {
						surfaceLock.lock();
						Canvas canvas = new Canvas(frame);
						// The one save gives the drawing code's restore a matching save to pop
						// back to.
						canvas.save();
						return canvas;
					}
					if (method.getName().equals("unlockCanvasAndPost")) {
						surfaceLock.unlock();
					}
					return null;
				});
		// Swapping the static holder sends every later draw to frame instead of a real surface.
		TenDropsView.mSurfaceHolder = holder;
		showSurface();
		// board is the view's own status array, not a copy, so seeding it changes the game
		// directly.
		board = TenDropsView.status;
	}

	/** The surface is created, then sized, while the view's drawing thread may already draw. */
	private void showSurface() throws Exception {
		view.surfaceCreated(holder);
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		((Thread) field(view, "thread")).join();
	}

	/** Empties the board but for the given cells, each {column, row, level}. */
	private void board(int[]... cells) {
		// The board is indexed [column][row]; every cell is cleared before the seeds are written.
		for (int[] column : board) {
			Arrays.fill(column, 0);
		}
		for (int[] cell : cells) {
			board[cell[0]][cell[1]] = cell[2];
		}
	}

	private void tap(int column, int row) {
		// Touches the centre of a cell; for example, tap(3, 4) touches (280, 360).
		touch(column * CELL + CELL / 2, row * CELL + CELL / 2);
	}

	private void touch(float x, float y) {
		// The arguments are down time, event time, action, x, y and meta state. Only a down press
		// is sent.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private int cellColour(int column, int row) {
		// Samples the centre pixel, away from the cell's edges.
		return frame.getPixel(column * CELL + CELL / 2, row * CELL + CELL / 2);
	}

	private static int[][] copy(int[][] cells) {
		// The board has six columns. Each column is cloned, because cloning only the outer array
		// would share the rows.
		int[][] copy = new int[6][];
		for (int i = 0; i < 6; i++) {
			copy[i] = cells[i].clone();
		}
		return copy;
	}

	@Test
	public void drawsBackgroundBoardDropsLivesAndLevel() {
		board(new int[] {1, 2, 1}, new int[] {2, 2, 2}, new int[] {3, 2, 3}, new int[] {4, 2, 4});
		// Sizing the surface again redraws the newly seeded board.
		view.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		assertEquals(CELL, TenDropsView.mGridWidth);
		assertEquals(ONE, cellColour(1, 2));
		assertEquals(TWO, cellColour(2, 2));
		assertEquals(THREE, cellColour(3, 2));
		assertEquals(FOUR, cellColour(4, 2));
		assertEquals(BOARD, cellColour(0, 0));
		assertEquals(BACKGROUND, frame.getPixel(5, 790));
		// 100 lives give 25 full icons of 30, on an 8 px step from x 20, at y 498.
		assertEquals(LIFE, frame.getPixel(22, 510));
		// Icon 29, the 30th, starts at 20 + 8 × 29 = 252, so x 257 falls inside the last icon,
		// which shows as empty.
		assertEquals(NO_LIFE, frame.getPixel(20 + 8 * 29 + 5, 510));
		assertEquals(LEVEL, frame.getPixel(185, 560));
		int blueText = 0;
		// Only counts the pure blue pixels in the band right of x 275. Some text must be drawn
		// there, but its exact pixels are not checked.
		for (int x = 275; x < 480; x++) {
			for (int y = 495; y < 520; y++) {
				blueText += frame.getPixel(x, y) == Color.BLUE ? 1 : 0;
			}
		}
		assertTrue(blueText > 0);
	}

	@Test
	public void aTapRaisesTheCellAndCostsALifeInOrOutOfTheGrid() {
		board(new int[] {0, 0, 2});
		tap(3, 4);
		// An empty cell goes to 1, and the tap costs a life, 100 to 99.
		assertEquals(1, board[3][4]);
		assertEquals(99, TenDropsView.score);
		assertEquals(ONE, cellColour(3, 4));
		int[][] before = copy(board);
		// y 700 lies below the six rows, which end at 480 px. The touch still costs a life but
		// leaves every cell unchanged.
		touch(240, 700);
		assertEquals(98, TenDropsView.score);
		assertArrayEquals(before, board);
	}

	@Test
	public void cellsStepUpToFourAndSpentCellsStartAgain() {
		board(new int[] {2, 3, 1}, new int[] {5, 5, 5});
		tap(2, 3);
		assertEquals(2, board[2][3]);
		tap(2, 3);
		assertEquals(3, board[2][3]);
		tap(2, 3);
		assertEquals(4, board[2][3]);
		tap(5, 5);
		// A cell at 5 is spent, and a tap starts it again at 1.
		assertEquals(1, board[5][5]);
	}

	@Test
	public void aFourBurstsAndItsWavesFeedTheFirstDropInEachDirection() {
		// Tapping the 4 at (2,2) bursts it, leaving a 5. Each wave raises only the first drop it
		// meets: up, (2,1) is empty, so (2,0) goes from 1 to 2; left, (0,2) goes from 2 to 3. The
		// wave to the right passes the spent 5 at (3,2) and raises (5,2) from 3 to 4. Down, (2,3)
		// goes to 2 while (2,4) stays at 2.
		board(new int[] {2, 2, 4}, new int[] {2, 0, 1}, new int[] {0, 2, 2},
				new int[] {3, 2, 5}, new int[] {5, 2, 3},
				new int[] {2, 3, 1}, new int[] {2, 4, 2});
		tap(2, 2);
		assertEquals(5, board[2][2]);
		assertEquals(2, board[2][0]);
		assertEquals(3, board[0][2]);
		assertEquals(5, board[3][2]);
		assertEquals(4, board[5][2]);
		assertEquals(2, board[2][3]);
		assertEquals(2, board[2][4]);
		assertEquals(1, TenDropsView.count);
		assertEquals(TWO, cellColour(2, 3));
	}

	@Test
	public void wavesFromAnEdgeAndACornerStayOnTheBoard() {
		// At the left edge the wave to the left leaves the board. Up raises (0,0) from 3 to 4,
		// right raises (4,2) from 1 to 2, and the spent 5 below stays 5.
		board(new int[] {0, 2, 4}, new int[] {0, 0, 3}, new int[] {0, 3, 5}, new int[] {4, 2, 1});
		tap(0, 2);
		assertEquals(4, board[0][0]);
		assertEquals(2, board[4][2]);
		assertEquals(5, board[0][3]);
		// From the corner (5,5) only the up and left waves find cells: (5,0) goes from 1 to 2 and
		// (0,5) from 2 to 3.
		board(new int[] {5, 5, 4}, new int[] {5, 0, 1}, new int[] {0, 5, 2});
		tap(5, 5);
		assertEquals(2, board[5][0]);
		assertEquals(3, board[0][5]);
	}

	@Test
	public void aDropRaisedToFiveBurstsInTurnAndHalfTheBurstsComeBackAsLives() {
		// Tapping (1,1) bursts it; its downward wave lifts (1,3) from 4 to 5, which bursts in turn
		// and raises (3,3) from 2 to 3. That makes two bursts, and no wave thread is left running.
		// The one life earned by half of those two bursts offsets the next tap, so the lives stay
		// at 99 after tapping (4,4).
		board(new int[] {1, 1, 4}, new int[] {1, 3, 4}, new int[] {3, 3, 2}, new int[] {4, 4, 1},
				new int[] {5, 1, 1});
		tap(1, 1);
		assertEquals(5, board[1][3]);
		assertEquals(3, board[3][3]);
		// The first burst's wave to the right goes on after the chain.
		assertEquals(2, board[5][1]);
		assertEquals(2, TenDropsView.count);
		assertEquals(0, TenDropsView.threadcount);
		assertEquals(99, TenDropsView.score);
		tap(4, 4);
		assertEquals(99, TenDropsView.score);
	}

	@Test
	public void dropsAndTheWaveThreadsDrawTheWaveDrops() {
		// The wave threads' run is called directly, so each draws one wave drop on the test
		// thread.
		Bitmap leftRight = new Drops(0, 0, 1, 4, view).bitmap;
		assertEquals(WAVE, leftRight.getPixel(leftRight.getWidth() / 2, leftRight.getHeight() / 2));
		UpThread up = new UpThread();
		up.x = 1;
		up.y = 2;
		up.run();
		assertEquals(WAVE, cellColour(1, 2));
		LeftThread left = new LeftThread();
		left.x = 3;
		left.y = 4;
		left.run();
		assertEquals(WAVE, cellColour(3, 4));
	}

	private long popAds() {
		return ShadowLog.getLogsForTag("AppConnect").stream().filter(l -> l.msg.equals("showPopAd")).count();
	}

	@Test
	public void clearingTheBoardGoesToTheNextLevel() throws Exception {
		ViewGroup content = controller.get().findViewById(android.R.id.content);
		int views = content.getChildCount();
		// A lone 4 bursts and empties the board, which starts the next level.
		board(new int[] {2, 2, 4});
		TenDropsView.score = 50;
		tap(2, 2);
		assertEquals(2, TenDropsView.level);
		// The tap's life takes 50 down to 49, so the level clear adds 10, giving 59.
		assertEquals(59, TenDropsView.score);
		assertEquals(0, TenDropsView.count);
		assertTrue(Arrays.stream(board).flatMapToInt(Arrays::stream).anyMatch(v -> v > 0));
		assertTrue(((MediaPlayer) field(AppData.effectMusic, "mp_pass")).isPlaying());
		assertEquals(2, popAds());
		// The level clear shows a second pop-up ad and adds one view to the content frame.
		assertEquals(views + 1, content.getChildCount());
	}

	@Test
	public void aChainThatEmptiesTheBoardEndsItsWavesBeforeTheNextBoard() throws Exception {
		((TenDropsView.TenDropsThread) field(view, "thread")).r = new Random() {
			@Override
			public int nextInt(int bound) {
				return 3;
			}
		};
		// Tapping (2,2) bursts it; its upward wave turns the 4 at (2,1) into a 5, which bursts and
		// empties the board.
		board(new int[] {2, 2, 4}, new int[] {2, 1, 4});
		tap(2, 2);
		assertEquals(2, TenDropsView.level);
		assertTrue(Arrays.stream(board).flatMapToInt(Arrays::stream).allMatch(v -> v == 3));
		assertEquals(0, TenDropsView.threadcount);
	}

	@Test
	public void livesStayAtMostAHundredOnALevelClear() {
		board(new int[] {2, 2, 4});
		// 95, less the tap's life, plus the level clear's 10 would give 104, but the lives are
		// capped at 100.
		TenDropsView.score = 95;
		tap(2, 2);
		assertEquals(2, TenDropsView.level);
		assertEquals(100, TenDropsView.score);
	}

	@Test
	public void noLivesLeftEndsTheGameAndTheNextTapStartsAgain() throws Exception {
		board(new int[] {0, 0, 2});
		TenDropsView.score = 1;
		TenDropsView.level = TenDropsView.mlevel = 3;
		// The tap spends the last life, which sets GameStatus to 3, draws the game-over screen and
		// plays the fail sound.
		tap(3, 3);
		assertEquals(3, TenDropsView.GameStatus);
		assertEquals(GAME_OVER, frame.getPixel(5, 5));
		assertTrue(((MediaPlayer) field(AppData.effectMusic, "mp_fail")).isPlaying());
		// On the game-over screen a tap restarts the game with 100 lives at level 1.
		tap(3, 3);
		assertEquals(1, TenDropsView.GameStatus);
		assertEquals(100, TenDropsView.score);
		assertEquals(1, TenDropsView.level);
		assertEquals(BACKGROUND, frame.getPixel(5, 790));
	}

	@Test
	public void comingBackDrawsTheSameBoardAndPlaysTheMusicAgain() throws Exception {
		board(new int[] {1, 1, 3}, new int[] {4, 5, 1});
		int[][] before = copy(board);
		// The surface is torn down as the platform does when the app leaves the screen. The frame
		// is then blacked out, so any colour seen afterwards must come from a fresh draw.
		controller.pause().stop();
		view.surfaceDestroyed(holder);
		frame.eraseColor(Color.BLACK);
		controller.restart().resume();
		showSurface();
		// The board is static, so the view built again after the restart draws the same cells.
		assertArrayEquals(before, board);
		assertEquals(THREE, cellColour(1, 1));
		assertEquals(ONE, cellColour(4, 5));
		assertTrue(((MediaPlayer) field(field(controller.get(), "music"), "mp_bg")).isPlaying());
	}

	@Test
	public void onTheFirstStartTheBoardIsDrawnOnceTheSurfaceHasASize() throws Exception {
		// A second view built on the same activity, with no size known yet (mCanvasWidth 0).
		TenDropsView first = new TenDropsView(controller.get(), null);
		TenDropsView.mSurfaceHolder = holder;
		TenDropsView.mCanvasWidth = 0;
		Thread drawing = (Thread) field(first, "thread");
		List<Throwable> thrown = new ArrayList<>();
		// Records any exception the drawing thread throws, since an uncaught one would not fail
		// the test.
		drawing.setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
		frame.eraseColor(Color.BLACK);
		first.surfaceCreated(holder);
		drawing.join();
		// Drawing before the surface has a size must not throw.
		assertEquals(List.of(), thrown);
		// Once the surface has a size, the board is drawn.
		first.surfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		assertEquals(BACKGROUND, frame.getPixel(5, 790));
	}
}
