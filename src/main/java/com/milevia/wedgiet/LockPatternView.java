/*
 * A 3x3 pattern-lock view. Touch events are turned into an ordered list of cells, with a matching
 * boolean grid used for membership tests and drawing. Listener callbacks report when a pattern is
 * cleared, started, grows and is finished. onSizeChanged sets the cell size that hit testing and
 * drawing both depend on, so it must run before touches or drawing make sense. onDraw paints rings
 * for every cell and a path through the chosen ones, plus a segment to the finger while drawing.
 */
package com.milevia.wedgiet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势图案 (3x3)。手指划过的点依次连起来，抬起时把图案交给 OnPatternListener。
 * 图案存成字符串时每个点记作一位数字 row*3+column（patternToString / stringToPattern）。
 */
public class LockPatternView extends View {

	/** 九宫格中的一个点；同一位置总是同一个对象。 */
	public static class Cell {
		/**
		 * All nine cells are built once, so Cell.of always returns the shared instance and cells
		 * can be compared with ==.
		 */
		private static final Cell[][] sCells = new Cell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					sCells[i][j] = new Cell(i, j);
				}
			}
		}

		final int row;
		final int column;

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			// Rejects any index outside 0..2, which also catches bad digits passed to
			// stringToPattern.
			if (row < 0 || row > 2 || column < 0 || column > 2) {
				throw new IllegalArgumentException("row and column must be in 0..2");
			}
			return sCells[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	/** Correct：正常显示；Wrong：图案错误，以红色显示。 */
	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	/**
	 * Every list passed to the callbacks is a copy, so listeners can keep it without seeing later
	 * changes.
	 */
	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private static final int COLOR_NORMAL = 0xffcccccc;
	private static final int COLOR_SELECTED = 0xff1fb5ad;
	private static final int COLOR_WRONG = 0xffff3333;

	private OnPatternListener onPatternListener;
	private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * Mirrors the contents of pattern, so a cell is true exactly when it is already in the
	 * pattern; this lets duplicates be checked in constant time.
	 */
	private final boolean[][] patternDrawLookup = new boolean[3][3];
	private DisplayMode patternDisplayMode = DisplayMode.Correct;
	private boolean inputEnabled = true;
	private boolean patternInProgress = false;
	/**
	 * The last touch point, used to draw the segment from the final cell to the finger.
	 */
	private float inProgressX = -1;
	private float inProgressY = -1;

	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path currentPath = new Path();
	private float squareWidth;
	private float squareHeight;

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		circlePaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStyle(Paint.Style.STROKE);
		pathPaint.setStrokeJoin(Paint.Join.ROUND);
		pathPaint.setStrokeCap(Paint.Cap.ROUND);
		// Marks the view clickable so it keeps receiving touch events.
		setClickable(true);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	/** 设置显示方式（如 Wrong 把当前图案标红）。 */
	public void setDisplayMode(DisplayMode displayMode) {
		patternDisplayMode = displayMode;
		invalidate();
	}

	/** 显示给定的图案。 */
	public void setPattern(DisplayMode displayMode, List<Cell> cells) {
		pattern.clear();
		pattern.addAll(cells);
		// The lookup is rebuilt from the given cells so drawing and hit tests match the new
		// pattern.
		clearPatternDrawLookup();
		for (Cell cell : cells) {
			patternDrawLookup[cell.row][cell.column] = true;
		}
		setDisplayMode(displayMode);
	}

	public void clearPattern() {
		// No listener callback is made here; only touch handling reports onPatternCleared.
		pattern.clear();
		clearPatternDrawLookup();
		patternDisplayMode = DisplayMode.Correct;
		invalidate();
	}

	public void disableInput() {
		inputEnabled = false;
	}

	/** 允许继续输入；下一次按下时清掉上一次（如画错的）图案。 */
	public void enableInput() {
		inputEnabled = true;
	}

	private void clearPatternDrawLookup() {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				patternDrawLookup[i][j] = false;
			}
		}
	}

	/** 把字符串（每位一个数字 row*3+column）还原成图案。 */
	public static List<Cell> stringToPattern(String string) {
		List<Cell> result = new ArrayList<Cell>();
		// Each character must be '0' through '8'; "048" gives (0,0), (1,1), (2,2), while '9' gives
		// row 3 and Cell.of throws.
		for (int i = 0; i < string.length(); i++) {
			int b = string.charAt(i) - '0';
			result.add(Cell.of(b / 3, b % 3));
		}
		return result;
	}

	/** 把图案存成字符串，每个点一位数字 row*3+column。 */
	public static String patternToString(List<Cell> pattern) {
		if (pattern == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Cell cell : pattern) {
			// Inverse of stringToPattern: cell (1,2) becomes '5'.
			sb.append((char) ('0' + cell.row * 3 + cell.column));
		}
		return sb.toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		// Forces a square using the smaller side, so 600x900 measures as 600x600. If one side is
		// 0, the other side is used.
		int size = Math.min(width, height);
		if (size == 0) {
			size = Math.max(width, height);
		}
		setMeasuredDimension(size, size);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// With width 600 and no padding each cell is 200 wide; hit testing and drawing both use
		// these sizes.
		squareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3.0f;
		squareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3.0f;
	}

	private float getCenterXForColumn(int column) {
		return getPaddingLeft() + column * squareWidth + squareWidth / 2f;
	}

	private float getCenterYForRow(int row) {
		return getPaddingTop() + row * squareHeight + squareHeight / 2f;
	}

	private int getRowHit(float y) {
		// Only the middle 60% of a cell counts as a hit. With squareHeight 200 the band is 120
		// high starting 40 in, so row 0 spans 40..160 and y=30 or y=170 misses.
		float hitSize = squareHeight * 0.6f;
		float offset = getPaddingTop() + (squareHeight - hitSize) / 2f;
		for (int i = 0; i < 3; i++) {
			float hitTop = offset + squareHeight * i;
			if (y >= hitTop && y <= hitTop + hitSize) {
				return i;
			}
		}
		return -1;
	}

	private int getColumnHit(float x) {
		float hitSize = squareWidth * 0.6f;
		float offset = getPaddingLeft() + (squareWidth - hitSize) / 2f;
		for (int i = 0; i < 3; i++) {
			float hitLeft = offset + squareWidth * i;
			if (x >= hitLeft && x <= hitLeft + hitSize) {
				return i;
			}
		}
		return -1;
	}

	/** 命中一个新点时把它（以及与上一点连线正中跳过的点）加入图案。 */
	private Cell detectAndAddHit(float x, float y) {
		int row = getRowHit(y);
		int column = getColumnHit(x);
		// Touches outside the hit bands, or on a cell already used, add nothing.
		if (row < 0 || column < 0 || patternDrawLookup[row][column]) {
			return null;
		}
		Cell cell = Cell.of(row, column);
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.row - last.row;
			int dColumn = cell.column - last.column;
			// A jump of two rows or two columns with no step of exactly one passes over a middle
			// cell. For example, (0,0)→(2,2) passes (1,1) and (0,0)→(0,2) passes (0,1), while
			// (0,0)→(2,1) passes none.
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
				int midRow = last.row + (Math.abs(dRow) == 2 ? dRow / 2 : 0);
				int midColumn = last.column + (Math.abs(dColumn) == 2 ? dColumn / 2 : 0);
				// The middle cell is added first so the stored order follows the finger's path.
				if (!patternDrawLookup[midRow][midColumn]) {
					addCellToPattern(Cell.of(midRow, midColumn));
				}
			}
		}
		addCellToPattern(cell);
		return cell;
	}

	private void addCellToPattern(Cell cell) {
		patternDrawLookup[cell.row][cell.column] = true;
		pattern.add(cell);
		if (onPatternListener != null) {
			// Sent once for each added cell, including an automatically added middle cell.
			onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false here lets the touch pass on to other views.
		if (!inputEnabled || !isEnabled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every new press starts fresh: the previous pattern and the Wrong mode are dropped
			// before onPatternCleared is sent.
			pattern.clear();
			clearPatternDrawLookup();
			patternDisplayMode = DisplayMode.Correct;
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			Cell hit = detectAndAddHit(x, y);
			if (hit != null) {
				patternInProgress = true;
				if (onPatternListener != null) {
					onPatternListener.onPatternStart();
				}
			} else {
				// A press that misses every cell still consumes the gesture; drawing can begin
				// later on a move.
				patternInProgress = false;
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_MOVE:
			int before = pattern.size();
			// Historical samples are checked in order so a fast swipe doesn't skip cells between
			// move events.
			for (int i = 0; i < event.getHistorySize(); i++) {
				detectAndAddHit(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			detectAndAddHit(x, y);
			// Handles a gesture whose first hit happens during a move rather than on the press,
			// sending onPatternStart once.
			if (!patternInProgress && pattern.size() > before) {
				patternInProgress = true;
				if (onPatternListener != null) {
					onPatternListener.onPatternStart();
				}
			}
			inProgressX = x;
			inProgressY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// A release with no cells hit sends no onPatternDetected.
			if (!pattern.isEmpty()) {
				patternInProgress = false;
				if (onPatternListener != null) {
					onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			// Unlike ACTION_UP, a cancel discards the pattern and reports it cleared.
			patternInProgress = false;
			pattern.clear();
			clearPatternDrawLookup();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			invalidate();
			return true;
		}
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Ring radius is 30% of the smaller cell side; with 200px cells that is 60 and the ring
		// stroke is max(2, 6) = 6.
		float radius = Math.min(squareWidth, squareHeight) * 0.3f;
		int activeColor = patternDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_SELECTED;
		circlePaint.setStrokeWidth(Math.max(2f, radius / 10f));
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float cx = getCenterXForColumn(j);
				float cy = getCenterYForRow(i);
				boolean on = patternDrawLookup[i][j];
				// The style is reset on each pass because the previous active cell left the paint
				// set to FILL.
				circlePaint.setStyle(Paint.Style.STROKE);
				circlePaint.setColor(on ? activeColor : COLOR_NORMAL);
				canvas.drawCircle(cx, cy, radius, circlePaint);
				if (on) {
					circlePaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(cx, cy, radius / 3f, circlePaint);
				}
			}
		}
		if (pattern.isEmpty()) {
			return;
		}
		pathPaint.setColor(activeColor);
		pathPaint.setStrokeWidth(Math.max(2f, radius / 5f));
		// rewind clears the path but keeps its storage, so the path is rebuilt on every draw
		// without new allocations.
		currentPath.rewind();
		for (int i = 0; i < pattern.size(); i++) {
			Cell cell = pattern.get(i);
			float cx = getCenterXForColumn(cell.column);
			float cy = getCenterYForRow(cell.row);
			if (i == 0) {
				currentPath.moveTo(cx, cy);
			} else {
				currentPath.lineTo(cx, cy);
			}
		}
		// While a gesture is active, the path continues to the finger's last position.
		if (patternInProgress) {
			currentPath.lineTo(inProgressX, inProgressY);
		}
		canvas.drawPath(currentPath, pathPaint);
	}
}
