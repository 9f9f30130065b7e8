package org.calvera.util.excel;

/**
 * 
 * <p>
 * Clase que especifica la información para construir un comentario
 * </p>
 * 
 * @see org.apache.poi.hssf.usermodel.HSSFComment
 * @see org.apache.poi.hssf.usermodel.HSSFClientAnchor
 * 
 *
 */
public class TextComment {
	/**
	 * The four bounds are offsets in whole cells from the commented cell, added to its column and
	 * row when the anchor is built. The columns are short to match the anchor's column arguments.
	 */
	private String textComment;
	private short colIni;
	private int rowIni;
	private short colEnd;
	private int rowEnd;
	private String author;
	private boolean visible;

	/**
	 * constructor para crear un TextComment
	 * 
	 * @param textComment
	 *            texto a mostrar en el comentario
	 * @param colIni
	 *            columna inicial relativa a la celda
	 * @param rowIni
	 *            fila inicial relativa a la celda
	 * @param colEnd
	 *            columna final relativa a la celda
	 * @param rowEnd
	 *            fila final relativa a la celda
	 * @param visible
	 *            visibilidad del comentario (true), invisible (false)
	 * @param author
	 *            autor del comentario
	 */
	public TextComment(String textComment, short colIni, int rowIni,
			short colEnd, int rowEnd, boolean visible, String author) {
		super();
		this.textComment = textComment;
		this.colIni = colIni;
		this.rowIni = rowIni;
		this.colEnd = colEnd;
		this.rowEnd = rowEnd;
		this.author = author;
		this.visible = visible;
	}

	/**
	 * constructor para crear un TextComment sin visibilidad
	 * 
	 * @param textComment
	 *            texto a mostrar en el comentario
	 * @param colIni
	 *            columna inicial relativa a la celda
	 * @param rowIni
	 *            fila inicial relativa a la celda
	 * @param colEnd
	 *            columna final relativa a la celda
	 * @param rowEnd
	 *            fila final relativa a la celda
	 * @param author
	 *            autor del comentario
	 */
	public TextComment(String textComment, short colIni, int rowIni,
			short colEnd, int rowEnd, String author) {
		super();
		this.textComment = textComment;
		this.colIni = colIni;
		this.rowIni = rowIni;
		this.colEnd = colEnd;
		this.rowEnd = rowEnd;
		this.author = author;
		// A hidden comment shows in Excel only while the cell is hovered.
		this.visible = false;
	}

	public TextComment(String textComment, short colIni, int rowIni,
			short colEnd, int rowEnd, boolean visible) {
		super();
		this.textComment = textComment;
		this.colIni = colIni;
		this.rowIni = rowIni;
		this.colEnd = colEnd;
		this.rowEnd = rowEnd;
		// An empty author is stored here rather than null.
		this.author = "";
		this.visible = visible;
	}

	public TextComment(String textComment, short colIni, int rowIni,
			short colEnd, int rowEnd) {
		super();
		this.textComment = textComment;
		this.colIni = colIni;
		this.rowIni = rowIni;
		this.colEnd = colEnd;
		this.rowEnd = rowEnd;
		this.author = "";
		this.visible = false;
	}

	/**
	 * The default box starts one column right and one row below the cell and ends 6 columns right
	 * and 3 rows below, so it covers 5 columns by 2 rows. The author is an empty string, as in the
	 * other constructors that take no author.
	 */
	public TextComment(String textComment, boolean visible) {
		super();
		this.textComment = textComment;
		this.colIni = 1;
		this.rowIni = 1;
		this.colEnd = 6;
		this.rowEnd = 3;
		this.author = "";
		this.visible = visible;
	}

	/**
	 * This uses the same default box as above, hidden, with an empty author.
	 */
	public TextComment(String textComment) {
		super();
		this.textComment = textComment;
		this.colIni = 1;
		this.rowIni = 1;
		this.colEnd = 6;
		this.rowEnd = 3;
		this.author = "";
		this.visible = false;
	}

	public String getTextComment() {
		return textComment;
	}

	public void setTextComment(String textComment) {
		this.textComment = textComment;
	}

	public short getColIni() {
		return colIni;
	}

	public void setColIni(short colIni) {
		this.colIni = colIni;
	}

	public int getRowIni() {
		return rowIni;
	}

	public void setRowIni(int rowIni) {
		this.rowIni = rowIni;
	}

	public short getColEnd() {
		return colEnd;
	}

	public void setColEnd(short colEnd) {
		this.colEnd = colEnd;
	}

	public int getRowEnd() {
		return rowEnd;
	}

	public void setRowEnd(int rowEnd) {
		this.rowEnd = rowEnd;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
