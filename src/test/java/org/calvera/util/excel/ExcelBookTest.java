/*
 * Exercises ExcelBook through its public calls and checks each result by reading the saved bytes
 * back with the HSSF reader, so every assertion is made on the written workbook rather than on
 * in-memory state. Each test builds a fresh book in the same order the calls require: style
 * definitions first, then a sheet, then a row, then cells. Helpers serialize, reload and inspect
 * cells, styles and comment anchors. The covered behaviour includes sheet order, cell overwrite,
 * row and header styles, comment boxes, column auto-size, byte-identical saving and lenient style
 * parsing.
 */
package org.calvera.util.excel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.NoSuchElementException;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFComment;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelBookTest {
	/**
	 * Style definition shared by several tests; assertGold checks the alignment, foreground and
	 * fill values that it must produce.
	 */
	private static final String GOLD = "aligment=center;foregroundColor=gold;fillPattern=solid_foreground";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static byte[] bytes(ExcelBook book) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		book.saveToOutputStream(out);
		return out.toByteArray();
	}

	/**
	 * Reloads the serialized bytes, so a test fails if a value only exists in the in-memory book
	 * and never reaches the output.
	 */
	private static HSSFWorkbook saved(ExcelBook book) throws IOException {
		return new HSSFWorkbook(new ByteArrayInputStream(bytes(book)));
	}

	private static String text(HSSFSheet sheet, int row, int cell) {
		return sheet.getRow(row).getCell(cell).getStringCellValue();
	}

	private static void assertGold(HSSFCellStyle style) {
		assertEquals(2, style.getAlignment());
		assertEquals(51, style.getFillForegroundColor());
		assertEquals(1, style.getFillPattern());
	}

	private static void assertAnchor(HSSFComment comment, int col1, int row1, int col2, int row2) {
		HSSFClientAnchor anchor = (HSSFClientAnchor) comment.getClientAnchor();
		assertEquals(col1, anchor.getCol1());
		assertEquals(row1, anchor.getRow1());
		assertEquals(col2, anchor.getCol2());
		assertEquals(row2, anchor.getRow2());
	}

	@Test
	public void sheetsAreAppendedAndARepeatedNameIsRefused() throws IOException {
		ExcelBook book = new ExcelBook();
		book.appendSheet("Ventas");
		book.appendSheet("Resumen");
		try {
			book.appendSheet("Ventas");
			fail("a repeated sheet name must be refused");
		} catch (IllegalArgumentException expected) {
		}
		// The refused duplicate must leave the count at two, so a failed append adds no sheet.
		assertEquals(2, book.getNumberOfShhets());
		HSSFWorkbook read = saved(book);
		assertEquals("Ventas", read.getSheetName(0));
		assertEquals("Resumen", read.getSheetName(1));
	}

	@Test
	public void rowsAndCellsHoldTheirValues() throws IOException {
		ExcelBook book = new ExcelBook();
		book.appendSheet("Ventas");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Producto");
		book.appendCellInCurrentRow("Cantidad");
		// Replaces the value of the last appended cell, so column 1 of row 0 ends up holding
		// "Total" instead of "Cantidad".
		book.setActiveCellValue("Total");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Manzana");
		// After two appended rows the active row index reads 2, and appending a sheet resets it to
		// 0.
		assertEquals(2, book.getActiveIndexRow());
		book.appendSheet("Resumen");
		assertEquals(0, book.getActiveIndexRow());

		HSSFSheet sheet = saved(book).getSheet("Ventas");
		assertEquals("Producto", text(sheet, 0, 0));
		assertEquals("Total", text(sheet, 0, 1));
		assertEquals("Manzana", text(sheet, 1, 0));
	}

	@Test
	public void stylesApplyToCellsRowsAndTheHeaderCell() throws IOException {
		ExcelBook book = new ExcelBook();
		book.createCellStyle("oro", GOLD);
		book.appendSheet("Ventas");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("A", "oro");
		book.appendCellInCurrentRow("B", "oro", new TextComment("nota"));
		book.appendCellInCurrentRow("C", false, "oro");
		book.appendCellInCurrentRow("D");
		book.appendRowInCurrentSheet();
		book.setStyleInCurrentRow("oro");
		book.appendCellInCurrentRow("x");
		book.appendCellInCurrentRow("y");
		book.appendCellInCurrentRow("z");
		book.appendCellInCurrentRow("w");
		// Called while row 1 has four cells, this styles column 3 of row 0, which is how the
		// unstyled "D" turns gold while row 1's own cell 3 keeps no fill pattern.
		book.setStyleInCurrentCellHeader("oro");

		HSSFSheet sheet = saved(book).getSheetAt(0);
		for (int column = 0; column < 4; column++)
			assertGold(sheet.getRow(0).getCell(column).getCellStyle());
		assertGold(sheet.getRow(1).getRowStyle());
		assertEquals(0, sheet.getRow(1).getCell(3).getCellStyle().getFillPattern());
	}

	@Test
	public void commentsCarryTextAuthorVisibilityAndBox() throws IOException {
		ExcelBook book = new ExcelBook();
		book.appendSheet("Ventas");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Producto");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Manzana");
		book.appendCellInCurrentRow("120", new TextComment("revisar", (short) 1, 2, (short) 4, 5, true, "Ana"));
		book.setCommentCellInCurrentRow(0, new TextComment("fruta de temporada"));

		HSSFSheet sheet = saved(book).getSheetAt(0);
		HSSFComment full = sheet.getRow(1).getCell(1).getCellComment();
		assertEquals("revisar", full.getString().getString());
		assertEquals("Ana", full.getAuthor());
		assertTrue(full.isVisible());
		// The explicit box values 1, 2, 4, 5 come out as anchor 2, 3, 5, 6, each shifted by one.
		assertAnchor(full, 2, 3, 5, 6);

		HSSFComment plain = sheet.getRow(1).getCell(0).getCellComment();
		assertEquals("fruta de temporada", plain.getString().getString());
		assertEquals("", plain.getAuthor());
		assertFalse(plain.isVisible());
		// With the default box, the comment on the cell at row 1, column 0 is anchored from column
		// 1, row 2 to column 6, row 4, with an empty author and hidden.
		assertAnchor(plain, 1, 2, 6, 4);
	}

	@Test
	public void autoSizedColumnFitsTheAppendedValue() throws IOException {
		ExcelBook book = new ExcelBook();
		book.appendSheet("Ventas");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Cantidad vendida en el mes", true);
		// The auto-sized header must be wider than 2048 units; a longer auto-sized value below
		// must then widen the same column again.
		int headerWidth = saved(book).getSheetAt(0).getColumnWidth(0);
		assertTrue(headerWidth > 2048);

		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Un texto bastante más largo que el encabezado", true);
		assertTrue(saved(book).getSheetAt(0).getColumnWidth(0) > headerWidth);
	}

	@Test
	public void saveToFileAndToStreamWriteTheSameBook() throws IOException {
		ExcelBook book = new ExcelBook();
		book.appendSheet("Ventas");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("Manzana");
		File file = folder.newFile("ventas.xls");
		try (FileOutputStream out = new FileOutputStream(file)) {
			book.saveToFile(out);
		}
		byte[] written = Files.readAllBytes(file.toPath());
		// bytes() saves the same book a second time, so the check also needs saving to repeat
		// identically.
		assertArrayEquals(bytes(book), written);
		assertEquals("Manzana", text(new HSSFWorkbook(new ByteArrayInputStream(written)).getSheetAt(0), 0, 0));
	}

	/**
	 * Builds a one-cell book with the given definition and returns the style read back from that
	 * cell.
	 */
	private static HSSFCellStyle styleOf(String definition) throws IOException {
		ExcelBook book = new ExcelBook();
		book.createCellStyle("estilo", definition);
		book.appendSheet("Hoja");
		book.appendRowInCurrentSheet();
		book.appendCellInCurrentRow("x", "estilo");
		return saved(book).getSheetAt(0).getRow(0).getCell(0).getCellStyle();
	}

	@Test
	public void styleDefinitionsAreParsedLeniently() throws IOException {
		// Keys and values are matched ignoring case and surrounding spaces, and empty entries
		// between semicolons are skipped.
		assertGold(styleOf(" ALIGMENT = Center ;; FOREGROUNDCOLOR=Gold ; fillpattern= SOLID_FOREGROUND ;"));

		// Unrecognized keys such as "alignment" and "border", and unknown values such as "middle"
		// and "gris", are ignored rather than refused, so none of the gold values appear.
		HSSFCellStyle unknown = styleOf("alignment=center;aligment=middle;foregroundColor=gris;border=thin");
		assertEquals(0, unknown.getAlignment());
		assertEquals(64, unknown.getFillForegroundColor());
		assertEquals(0, unknown.getFillPattern());
	}

	@Test(expected = NoSuchElementException.class)
	public void styleEntryWithoutValueIsRefused() {
		new ExcelBook().createCellStyle("estilo", "aligment=center;fillPattern");
	}
}
