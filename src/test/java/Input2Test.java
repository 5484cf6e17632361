/*
 * Tests a base-conversion window by starting it through Input2.main, finding its Input2 frame, and
 * collecting its text fields in component-tree order as two bases, a number and an output. Each
 * test fills the fields and clicks the button or posts an action event on the Swing event thread,
 * then reads the output once that call has returned. Cases cover fractions, lower-case digits, a
 * digit beyond its base and a base that is not a number.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the window that Input2.main opens: its fields in screen order, and its Convert! button. */
class Input2Test {
  private Frame frame;
  private JTextField base1, base2, number, output;
  private JButton convert;

  @BeforeEach
  void open() {
    Input2.main(new String[0]);
    for (Frame f : Frame.getFrames()) {
      // Keeps the last displayable Input2 frame; frames disposed by earlier tests are no longer
      // displayable, so they are skipped.
      if (f instanceof Input2 && f.isDisplayable()) frame = f;
    }
    List<JTextField> fields = new ArrayList<>();
    walk(frame, fields);
    // These indexes assume the window's depth-first layout order is base, base, number, output.
    base1 = fields.get(0);
    base2 = fields.get(1);
    number = fields.get(2);
    output = fields.get(3);
  }

  @AfterEach
  void close() {
    frame.dispose();
  }

  private void walk(Container c, List<JTextField> fields) {
    for (Component child : c.getComponents()) {
      if (child instanceof JTextField) fields.add((JTextField) child);
      if (child instanceof JButton) convert = (JButton) child;
      // Recursion reaches fields and the button nested in panels at any depth.
      if (child instanceof Container) walk((Container) child, fields);
    }
  }

  private String convert(String from, String to, String value) throws Exception {
    // invokeAndWait blocks until the click has been handled on the event thread, and it rethrows
    // anything the block throws wrapped in InvocationTargetException.
    SwingUtilities.invokeAndWait(() -> {
      base1.setText(from);
      base2.setText(to);
      number.setText(value);
      convert.doClick();
    });
    return output.getText().trim();
  }

  private String enter(JTextField field) throws Exception {
    // What Enter in a JTextField does: it hands an action event to the field's listeners.
    SwingUtilities.invokeAndWait(field::postActionEvent);
    return output.getText().trim();
  }

  @Test
  void startShowsBasesNumberOutputAndButton() {
    assertEquals("10", base1.getText());
    assertEquals("16", base2.getText());
    assertEquals("255", number.getText());
    assertEquals("", output.getText());
    assertEquals("Convert!", convert.getText());
    assertTrue(frame.isVisible());
  }

  @Test
  void convertsWholeNumbers() throws Exception {
    assertEquals("FF", convert("10", "16", "255"));
    assertEquals("255", convert("2", "10", "11111111"));
    // Ten hex F digits give forty 1 bits, a value too large for an int.
    assertEquals("1".repeat(40), convert("16", "2", "FFFFFFFFFF"));
  }

  @Test
  void convertsWholeWithFraction() throws Exception {
    // 0.5 is 8/16, so the first hex fraction digit is 8; 0.75 is 1/2 + 1/4, which gives binary
    // .11.
    assertEquals("FF.8", convert("10", "16", "255.5"));
    assertEquals("0.11", convert("10", "2", "0.75"));
  }

  @Test
  void enterInNumberOrBaseFieldConverts() throws Exception {
    // base1 and number keep their startup values, 10 and 255.
    SwingUtilities.invokeAndWait(() -> base2.setText("2"));
    assertEquals("11111111", enter(number));
    SwingUtilities.invokeAndWait(() -> base2.setText("16"));
    assertEquals("FF", enter(base2));
  }

  @Test
  void convertsLetterDigitsTypedInLowerCase() throws Exception {
    assertEquals("255", convert("16", "10", "ff"));
  }

  @Test
  void digitOutOfRangeWarnsAndStillConverts() throws Exception {
    PrintStream console = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Autoflush makes sure the warning is in the buffer; the finally block restores the console
    // even if the assertion fails.
    System.setOut(new PrintStream(printed, true));
    try {
      // The expected 88 matches reading G as 16: 1·100 + 2·10 + 16 = 136 = 8·16 + 8.
      assertEquals("88", convert("10", "16", "12G"));
    } finally {
      System.setOut(console);
    }
    assertTrue(printed.toString().contains("DIGITAL VIOLATION"));
  }

  @Test
  void baseThatIsNotANumberStopsAndKeepsOutput() throws Exception {
    assertEquals("FF", convert("10", "16", "255"));
    InvocationTargetException stopped =
        assertThrows(InvocationTargetException.class, () -> convert("ten", "2", "255"));
    assertTrue(stopped.getCause() instanceof NumberFormatException);
    // The output still holding FF shows that the failed parse stopped before anything was written.
    assertEquals("FF", output.getText().trim());
  }
}
