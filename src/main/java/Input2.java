/*
 * Converts a number typed in a Swing window from one base to another and shows the result in an
 * output field. The constructor builds the form and registers the frame as listener on the button
 * and on the number and base fields, so pressing the button or Enter in any of those fields runs
 * actionPerformed. That method parses the whole and fraction digits into two doubles, TOTCONVA and
 * TOTCONVB. It rebuilds them in the target base inside the fixed char array TEXT, then blanks
 * trailing zeros and writes the text out.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Input2 extends JFrame implements ActionListener {
private  JTextField base1;
private  JTextField base2;
private  JTextField number;
private JTextField fraction;
private JButton convert;
JLabel basex,basey,numbery,fractiony;

private JTextField output;

public Input2(){

  setVisible(true);

  setSize(800,800);
  setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

  // Zero rows and one column stack each row panel added below vertically, from row1 at the top to
  // row4 at the bottom.
  setLayout(new GridLayout(0,1,5,5));
  basex = new JLabel("Base, from:");
  basey = new JLabel("Base, to:");
  numbery = new JLabel("Whole or Whole with Fraction:");


  base1 = new JTextField("10");
  base2 = new JTextField("16");
  number = new JTextField("255");
  fraction = new JTextField("0");
  convert = new JButton("Convert!");
  output = new JTextField();
  convert.addActionListener(this);
  number.addActionListener(this);

  base1.addActionListener(this);
  base2.addActionListener(this);
  JPanel row1, row2, row3, row4;
          row1 = new JPanel(new GridLayout(1,0,4,4));
          row2 = new JPanel(new GridLayout(1,0,4,4));
          row3 = new JPanel(new GridLayout(1,0,4,4));


          row1.add(basex);
          row1.add(basey);

          row2.add(base1);
          row2.add(base2);
          row3.add(numbery);
          row3.add(number);
          row4 = new JPanel(new BorderLayout(4,4));
          row4.add(new JLabel("Output:"), BorderLayout.WEST);
          row4.add(output, BorderLayout.CENTER);
          row4.add(convert, BorderLayout.EAST);

          setBackground(Color.white);
            add(row1);

            add(row2);

            add(row3);


            add(row4);
              pack();
}
public void actionPerformed(ActionEvent e){
  double SB = Double.parseDouble( base1.getText() ); // Source Base
  double DB = Double.parseDouble( base2.getText() ); //Destination Base
  String SVw = number.getText(); //Source Variable Whole Part String
  String SVf = fraction.getText(); //Source Variable Fraction Part String
  // The fraction field defaults to "0", so the default input is "255.0".
  String SV = SVw + '.' + SVf;
  SV = SV.toUpperCase();
  if (( DB == 2) || ( DB == 3)){
    SV = SV + "000000000";
  }
  // The padding only lengthens the fraction part with zero digits, which add nothing to TOTCONVB.
  SV = SV + "0000000000000000";
  String SV2 = SV;
  char [] CONVTD  = new char[100]; //Converting Text
  char [] TEXT = new char[100]; // Converted Text
  double TOTCONVA = 0; // Total Conversion A
  double TOTCONVB = 0; // Total Conversion B
  char [] CONVTD2  = new char[100]; // Converting Text Float
  double P;
  int POWDET = 0; // Position of the dot
  int t = 0;
  int K = 0;
  int[] FRACT = new int[100];
  int[] WHOLE = new int[100];
  int[] INTEG = new int[100];
  double[] CONVTDA = new double[100];
  System.out.println("Enter SB: ");
  System.out.println("Enter DB: ");
  System.out.println("Enter SOURCE VARIABLE: ");
  for(int i = 0; i < TEXT.length ; i = i + 1 ){
    TEXT[i] = '0';
  }
  for ( int i = 0; i<SV2.length()  ; i++){
    int intg = SV2.charAt(i);
    if((intg >= 'a') && (intg <= 'z')){
      char d = SV2.charAt(i);
      SV2.replace(SV.charAt(i), (char) (d - 32));
      }
    }
  // Each check only prints a message and the conversion still runs; with SB 8, the character '8'
  // (code 56) reaches 8 + 48 and is reported.
  for ( int i = 0; i<SV2.length()-1 ; i++){
  if ((  0.0 <= SB  ) && ( SB <= 9.0  )){
        if ((SV2.charAt(i) >= (SB + 48.0)) ){
        System.out.println("DIGITAL VIOLATION");
      }
    }
    if ((10.0 <= SB)){
        if ((SV2.charAt(i) >= (SB + 55.0)) ){
          System.out.println("DIGITAL VIOLATION");
        }
      }
    }
  int PREC = 40; // Precision
  K = 0;
  TOTCONVA = 0;
  TOTCONVB = 0;
  POWDET = SV2.indexOf('.');
  // Digits '0'-'9' map to 0-9 and 'A'-'Z' to 10-35; each is weighted by SB raised to its distance
  // from the dot, so "255" in base 10 gives 2*100 + 5*10 + 5 = 255.
  for (int i = 0; i < POWDET ; i++){
    int intg = SV2.charAt(i);
    if ((intg >= 48 ) && (intg <= 57)){
      WHOLE[i] =(intg - 48);
    }
    if ((intg >= 65 ) && (intg <= 90)){
      WHOLE[i] = (SV2.charAt(i) - 55);
    }
    TOTCONVA = TOTCONVA + (WHOLE[i] * Math.pow(SB, (POWDET - 1 - i  )));
    if (SV2.charAt(i) == '.') {
      break;
    }

  }
  for (int i = POWDET + 1; i < (SV2.length() ); i++){
    K++;
    int intg = SV2.charAt(i);
    if ((intg >= 48 ) && (intg <= 57)){
      FRACT[i] =(intg - 48);
    }
    if ((intg >= 65 ) && (intg <= 90)){
      FRACT[i] = (SV2.charAt(i) - 55);
    }
   P = Math.pow(SB, -K);
      TOTCONVB += (FRACT[i] ) * ( P ) ;
  }
  double LEFTA = TOTCONVA;
  // Finds t, the index of the last whole digit, as the smallest i with DB^i <= value <= DB^(i+1) -
  // 1; for 255 in base 16 that is t = 1.
  for (int i = 0; i < (TEXT.length - 1); i = i + 1 ){
  if ((0.0 <= LEFTA) && (LEFTA <= (DB-1.0))){
      t = i;
      break;
  }
  else{
    if ((Math.pow(DB,i) <= LEFTA) && (LEFTA <= (Math.pow(DB, i + 1) - 1.0))){
      t = i;
      break;
    }
  }
}
  // Fills digits from the least significant at index t back to 0: 255 % 16 = 15 gives 'F', leaving
  // 15, which gives the second 'F'.
  for (int j = t ; j >= 0 ; j = j - 1 ){
    CONVTDA[j] = (LEFTA % DB);
    System.out.println(CONVTDA[j]);
    LEFTA -= (LEFTA % DB);
    LEFTA /= DB;

    if ((CONVTDA[j] >= 0.0) && (CONVTDA[j] <= 9.0)) {
      CONVTD[j] = (char) (CONVTDA[j] + 48);
    }

    if ((CONVTDA[j] >= 10.0) && (CONVTDA[j] <= 35.0)) {
      CONVTD[j] =  (char) (CONVTDA[j] + 55);
    }

}
for ( int j = 0; j < (t + 1) ; j = j + 1 ){
  TEXT[j] = CONVTD[j];
}
int NEXT = t + 1;
 TEXT[NEXT] = '.';
NEXT++;
  int T = 0;
  double PROD;
  // Each pass multiplies the fraction by DB and takes the integer part as the next digit,
  // producing at most PREC digits.
  for (int j = 0; j < PREC; j = j + 1 ){
    PROD = TOTCONVB * DB;
    INTEG[j] = ((int) PROD);
    T++;
    if ((INTEG[j] >= 0) && (INTEG[j] <= 9)){
        CONVTD2[j] =  (char) (INTEG[j] + 48) ;
      }
    if ((INTEG[j] >= 10) && (INTEG[j] <= 35)){
        CONVTD2[j] =  (char) (INTEG[j] + 55) ;
      }
      if((TOTCONVB - INTEG[j]) == 0){
        break;
      }
      TOTCONVB = ((DB * TOTCONVB) - (INTEG[j]));
    }
  // Copies all but the last digit produced: 0.5 to base 2 yields '1' then a stopping '0', so T is
  // 2 and only "1" is copied.
  for (int j = 0; j < (T - 1) ; j++ ){
    TEXT[NEXT + j] = CONVTD2[j];
  }
  // Blank out trailing zeros
  for ( int k = (50); (k >  t + 1) ; k = k - 1 ){
    if(TEXT[k] == '0'){
      TEXT[k] = ' ';
      if ((TEXT[k-1] != '0' ) && (TEXT[k+1] != '0')){
        break;
      }
    }
  }
  String outputText = "";
  for (int j = 0; j <  50 ; j = j + 1 ){
    // A dot followed only by spaces is blanked too, so 255 shows as "FF".
    if ((TEXT[j] == '.') && (TEXT[(j+1)] == ' ')){TEXT[j] = ' ';}
      outputText += TEXT[j];
       // Only the first 40 characters reach the field, since the text is set when j is 39.
       if (j == 39) output.setText(outputText);
  }
output.setSelectionStart(0);
output.setSelectionEnd(0);
}
public static void main(String[] args){
   new Input2();
}

}
