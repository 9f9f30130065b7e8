package org.calvera.util.excel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.calvera.util.excel.style.CellStyle;

/**
 * 
 * <p>
 * Estructura que contiene un excel con hojas y estas a su vez con datos.
 * </p>
 *
 */
public class ExcelBook {
	/**
	 * Libro donde se formará el excel
	 */
	private HSSFWorkbook book = new HSSFWorkbook();

	/**
	 * index de la fila actual
	 */
	private int currentRowIndex;
	/**
	 * index de la celda actual
	 */
	private int currentCellIndex;
	/**
	 * hoja con la que trabaja
	 */
	private HSSFSheet activeSheet;
	/**
	 * objeto que instancia a un dibujo
	 */
	private HSSFPatriarch activePatriarch;
	/**
	 * Encabezado de la fila actual
	 */
	private HSSFRow activeRowHeader;
	/**
	 * encabezado de la celda actual
	 */
	private HSSFCell activeCellHeader;
	/**
	 * Fila sobre la que se trabaja
	 */
	private HSSFRow activeRow;
	/**
	 * celda sobre la que se trabaja
	 */
	private HSSFCell activeCell;
	/**
	 * tabla con los estilos
	 */
	private Hashtable<String, CellStyle> stilesCollection = new Hashtable<String, CellStyle>(
			1);

	/**
	 * 
	 * Da de alta una hoja al final del excel
	 * 
	 * @param nameSheet
	 *            nombre de la hoja
	 */
	public void appendSheet(String nameSheet) {
		// Sheet names must be unique within the book. POI rejects a repeated name with an
		// exception before any index here changes.
		activeSheet = book.createSheet(nameSheet);
		// There is one drawing patriarch per sheet, and every comment added while this sheet is
		// active hangs from it. Once another sheet is appended, comments can no longer be added to
		// this one.
		activePatriarch = activeSheet.createDrawingPatriarch();

		// Starting again at row 0 means the first row appended to this sheet becomes its header
		// row.
		currentRowIndex = 0;
		currentCellIndex = 0;
	}

	/**
	 * 
	 * <p>
	 * Agrega una nueva fila al final de las filas
	 * <p>
	 * 
	 */
	public void appendRowInCurrentSheet() {
		// propone crear una nueva fila con el index de la última fila
		activeRow = activeSheet.createRow(currentRowIndex++);

		// si la fila con indice 0 es el encabezado
		if (currentRowIndex == 1)
			activeRowHeader = activeRow;

		// se reinicia la celda actual
		currentCellIndex = 0;
	}

	/**
	 * 
	 * Añade una celda en la última posición con el valor pasado por parametro,
	 * sin aplicarle comentarios a la celda, y le aplica el estilo
	 * correspondiente
	 * 
	 * @param value
	 *            valor de la celda
	 * @param keyStyle
	 *            clave del estilo a aplicar
	 */
	public void appendCellInCurrentRow(String value, String keyStyle) {
		// A null comment skips setComment, so only the value and style are applied.
		appendCellInCurrentRow(value, false, keyStyle, null);
	}

	/**
	 * 
	 * Añade una celda en la última posición con el valor pasado por parametro,
	 * con el comentario indicado, y le aplica el estilo correspondiente
	 * 
	 * @param value
	 *            valor de la celda
	 * @param keyStyle
	 *            clave del estilo a aplicar
	 * @param comment
	 *            valor del comentario
	 */
	public void appendCellInCurrentRow(String value, String keyStyle,
			TextComment comment) {
		// The value and comment go in first and the style after. keyStyle must already be
		// registered.
		appendCellInCurrentRow(value, false, comment);
		setStyleInCurrentCell(keyStyle);
	}

	/**
	 * 
	 * Añade una celda en la última posición con el valor pasado por parametro,
	 * sin comentarios en la celda, y le aplica el estilo correspondiente
	 * 
	 * @param value
	 *            valor de la celda
	 * @param autoSizeColumn
	 *            se autocalculan la dimensiones de la columna, esto es computo
	 *            pesado, solo hacerlo si es estrictamente necesario
	 * @param keyStyle
	 *            clave del estilo a aplicar
	 */
	public void appendCellInCurrentRow(String value, boolean autoSizeColumn,
			String keyStyle) {
		appendCellInCurrentRow(value, autoSizeColumn);
		setStyleInCurrentCell(keyStyle);
	}

	/**
	 * 
	 * Añade una celda en la última posición con el valor pasado por parametro,
	 * con el comentario indicado, y le aplica el estilo correspondiente
	 * 
	 * @param value
	 *            valor de la celda
	 * @param autoSizeColumn
	 *            se autocalculan la dimensiones de la columna, esto es computo
	 *            pesado, solo hacerlo si es estrictamente necesario
	 * @param keyStyle
	 *            clave del estilo a aplicar
	 * @param comment
	 *            valor del comentario
	 */
	public void appendCellInCurrentRow(String value, boolean autoSizeColumn,
			String keyStyle, TextComment comment) {
		appendCellInCurrentRow(value, autoSizeColumn, comment);
		setStyleInCurrentCell(keyStyle);
	}

	/**
	 * 
	 * Agrega una celda a la fila actual, una vez agregada, aplica un mismo valor
	 * especificado en el parametro
	 * 
	 * @param value
	 *            valor del contenido
	 */
	public void appendCellInCurrentRow(String value) {
		appendCellInCurrentRow(value, false);
	}

	/**
	 * Agrega una celda a la fila actual, una vez agregada, aplica un mismo valor
	 * especificado en el parametro
	 * 
	 * @param value
	 *            valor del contenido
	 * @param comment
	 *            valor a aplicar como comentario a la celda
	 */
	public void appendCellInCurrentRow(String value, TextComment comment) {
		appendCellInCurrentRow(value, false, comment);
	}

	/**
	 * Agrega una celda en la última posición con el valor pasado por parametro
	 * 
	 * @param value
	 *            valor de la celda
	 * @param autoSizeColumn
	 *            se autocalculan la dimensiones de la columna, esto es computo
	 *            pesado, solo hacerlo si es estrictamente necesario
	 */
	public void appendCellInCurrentRow(String value, boolean autoSizeColumn) {
		// se agrega una celda
		appendCellInCurrentRow(value, autoSizeColumn, (TextComment) null);
	}

	/**
	 * Agrega una celda en la última posición con el valor pasado por parametro
	 * 
	 * @param value
	 *            valor de la celda
	 * @param autoSizeColumn
	 *            se autocalculan la dimensiones de la columna, esto es computo
	 *            pesado, solo hacerlo si es estrictamente necesario
	 * @param comment
	 *            valor a aplicar como comentario a la celda
	 */
	public void appendCellInCurrentRow(String value, boolean autoSizeColumn,
			TextComment comment) {
		appendCellInCurrentRow(false, comment);
		activeCell.setCellValue(new HSSFRichTextString(value));

		// the column is measured once the new value is in its cell
		if (autoSizeColumn)
			activeSheet.autoSizeColumn(currentCellIndex - 1);
	}

	/**
	 * Función que agrega una celda, define el auto tamaño de la celda.
	 * 
	 * @param autoSizeColumn
	 *            especifica si al final de esta columna se le autoajustará su
	 *            tamaño
	 * @param comment
	 *            comentario a aplicar a la celda, o null si no lleva
	 */
	public void appendCellInCurrentRow(boolean autoSizeColumn,
			TextComment comment) {
		// se agrega una celda, apuntando a la última
		activeCell = activeRow.createCell(currentCellIndex++);

		// obtenemos el valor de la celda del encabezado
		activeCellHeader = activeRowHeader.getCell(currentCellIndex - 1);

		// Call appendRowInCurrentSheet first, because activeRow and activeRowHeader stay null
		// until a row exists. On the header row itself, activeCellHeader is the same cell as
		// activeCell. It is null for columns the header row has no cell in. The new cell is still
		// empty here, so auto-sizing measures only the values already in the column; the overloads
		// that take a value size the column themselves once it is written.
		if (autoSizeColumn)
			activeSheet.autoSizeColumn(currentCellIndex - 1);

		if (comment != null)
			setComment(activeCell, comment);
	}

	/**
	 * 
	 * @param cell
	 *            celda a la que se le agrega el comentario
	 * @param comment
	 *            información del comentario
	 */
	private void setComment(HSSFCell cell, TextComment comment) {
		// ancla del comentario relativa a la celda
		HSSFComment hssfComment = activePatriarch
				.createComment(new HSSFClientAnchor(0, 0, 0, 0, (short) (cell
						.getColumnIndex() + comment.getColIni()), cell
						.getRowIndex()
						+ comment.getRowIni(), (short) (cell
						.getColumnIndex() + comment.getColEnd()), cell
						.getRowIndex()
						+ comment.getRowEnd()));

		// agregar texto
		hssfComment.setString(new HSSFRichTextString(comment.getTextComment()));

		// The anchor above adds the TextComment offsets to this cell's position, with zero offsets
		// inside the cells. For example, the default box 1,1 to 6,3 on the cell at column 2, row 4
		// spans columns 3 to 8 and rows 5 to 7. The column sums are cast to short.
		hssfComment.setAuthor(comment.getAuthor());
		hssfComment.setVisible(comment.isVisible());

		// The comment is drawn on the active sheet's patriarch, so the cell must belong to the
		// active sheet.
		cell.setCellComment(hssfComment);
	}

	/**
	 * idxCell must name a cell already created in the current row. getCell returns null for a
	 * missing one, and setComment then fails on it.
	 */
	public void setCommentCellInCurrentRow(int idxCell, TextComment comment) {
		HSSFCell cell = activeRow.getCell(idxCell);
		setComment(cell, comment);
	}

	/**
	 * 
	 * Función que establece un valor en la celda que se encuentra activa
	 * 
	 * @param value
	 *            valor de la celda
	 */
	public void setActiveCellValue(String value) {
		// This overwrites the value of the last appended cell; its style and comment stay.
		activeCell.setCellValue(new HSSFRichTextString(value));
	}

	/**
	 * 
	 * <p>
	 * crea un estilo para las celdas
	 * <p>
	 * 
	 * @param keyStyle
	 *            clave para retornar el estilo creado
	 * @param styleDefinition
	 *            definición del estilo son parametros separados por punto y
	 *            coma y con el valor que se le asignará.
	 * 
	 *            <p>
	 *            listado de parametros:
	 *            <p>
	 * 
	 *            <p>
	 *            <b>ALIGMENT</b>
	 *            <p>
	 * 
	 *            <p>
	 *            <b>foregroundColor</b>
	 *            <p>
	 * 
	 *            <p>
	 *            <b>fillPattern</b>
	 *            <p>
	 */
	public void createCellStyle(String keyStyle, String styleDefinition) {
		// Every call adds a new style to the workbook. A repeated keyStyle replaces the table
		// entry, but the earlier style stays in the book and on the cells already using it.
		// Hashtable accepts no null key.
		CellStyle cellStyle = new CellStyle(book, styleDefinition);
		stilesCollection.put(keyStyle, cellStyle);
	}

	/**
	 * 
	 * <p>
	 * Establece el estilo en la celda actual
	 * <p>
	 * 
	 * @param keyStyle
	 *            clave para obtener el estilo que se ha configurado.
	 */
	public void setStyleInCurrentCell(String keyStyle) {
		// keyStyle must have been registered with createCellStyle. An unknown key returns null,
		// and the next line then throws a NullPointerException.
		CellStyle cellStyle = stilesCollection.get(keyStyle);
		cellStyle.applyStyleCell(activeCell);
	}

	/**
	 * 
	 * <p>
	 * Establece el estilo en la fila actual
	 * <p>
	 * 
	 * @param keyStyle
	 *            clave para obtener el estilo que se ha configurado.
	 */
	public void setStyleInCurrentRow(String keyStyle) {
		// The same key rule applies as for cells. The style goes on the active row, the one last
		// appended.
		CellStyle cellStyle = stilesCollection.get(keyStyle);
		cellStyle.applyStyleRow(activeRow);
	}

	/**
	 * 
	 * <p>
	 * Establece el estilo en la celda del encabezado en el que se encuentra
	 * posicionado
	 * <p>
	 * 
	 * @param keyStyle
	 *            clave para obtener el estilo que se ha configurado.
	 */
	public void setStyleInCurrentCellHeader(String keyStyle) {
		// activeCellHeader is the header-row cell in the column of the last appended cell. It is
		// null when the header row has no cell there.
		CellStyle cellStyle = stilesCollection.get(keyStyle);
		cellStyle.applyStyleCell(activeCellHeader);
	}

	/**
	 * 
	 * Función que graba el libro de excel en el archivo pasado por parametro
	 * 
	 * @param file
	 *            ruta donde se grabará el libro
	 * @throws IOException
	 *             {@link IOException}
	 */
	public void saveToFile(FileOutputStream file) throws IOException {
		// Neither save method closes the stream, so the caller owns it and must close it.
		book.write(file);
	}

	/**
	 * 
	 * Función que graba el libro de excel en el stream pasado por parametro
	 * 
	 * @param out
	 *            salida donde se grabará el libro
	 * @throws IOException
	 *             {@link IOException}
	 */
	public void saveToOutputStream(OutputStream out) throws IOException {
		book.write(out);
	}

	/**
	 * 
	 * Función que se obtiene el número de hojas actuales en el libro
	 * 
	 * @return número de hojas actuales
	 */
	public int getNumberOfShhets() {
		return book.getNumberOfSheets();
	}

	/**
	 * 
	 * <p>
	 * Devuelve el índice de la fila activa
	 * <p>
	 * 
	 * @return índice de la fila activa
	 */
	public int getActiveIndexRow() {
		// This is the index the next appended row will get, which equals the number of rows
		// appended to the active sheet. After two rows it returns 2, while the active row has
		// index 1.
		return currentRowIndex;
	}

}
