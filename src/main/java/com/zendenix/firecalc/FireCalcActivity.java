package com.zendenix.firecalc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.javia.arity.Symbols;

/**
 * A single-screen calculator. Buttons append their labels to console, and "=" evaluates the text
 * with arity's Symbols.
 */
public class FireCalcActivity extends Activity {
	Symbols symbols=new Symbols();
	
	TextView console;
	/**
	 * Full-precision value of the last result; lastDisplay holds the rounded text that was shown
	 * for it.
	 */
	double lastVal=0;
	boolean hasLastVal=false;
	String lastDisplay="";
	FireCalcActivity superParent;
	
	View.OnClickListener ClearHandler =  new View.OnClickListener() {
        public void onClick(View v) {
      					console.setText("");
        }
      };
      View.OnClickListener BSHandler =  new View.OnClickListener() {
          public void onClick(View v) {
    					// Empty or one-character text becomes empty; otherwise the last character
    					// is dropped.
    					if(console.getText().length()<2)
    					{
    						console.setText("");
    					}
    					else
    					{
    						console.setText(console.getText().subSequence(0, console.getText().length()-1 ));
    					}
          }
        };
      
      
      View.OnClickListener equalClickHandler =  new View.OnClickListener() {
          public void onClick(View v) {
                  	superParent.CalculateVal();
          }
        };
        
        View.OnClickListener operatorClickHandler =  new View.OnClickListener() {
            public void onClick(View v) {
                   
            		Button button=(Button)v;
            		String label=button.getText().toString();
            		console.setText(console.getText() +label);
            		
            }
          };
        View.OnClickListener butClickHandler =  new View.OnClickListener() {
            public void onClick(View v) {
                   Button button=(Button)v;
            		String label=button.getText().toString();
            		console.setText(console.getText() +label);
            }
          };
        
        /**
         * A button turns white while pressed. Any other action, including moves, restores the
         * black drawable.
         */
        View.OnTouchListener touchHandler= new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
            	
            	Button b=(Button)v;
            	
            	

                if (event.getAction() == MotionEvent.ACTION_DOWN) {                     
                    v.setBackgroundColor(Color.WHITE);
                    b.setTextColor(Color.BLACK);
                }
                else
                {
                	Drawable toblack=getResources().getDrawable(R.drawable.btn_black);
                	v.setBackgroundDrawable(toblack);
                	b.setTextColor(Color.WHITE);
                }


                // Returning false leaves the event unconsumed, so the click listener still fires.
                return false;
            }
        };
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        superParent=this;
        
        setContentView(R.layout.main);
        
       
        
        Button button4=(Button)findViewById(R.id.Button4);
        
        button4.setOnClickListener(butClickHandler);
        button4.setOnTouchListener(touchHandler);
         
        Button button5=(Button)findViewById(R.id.Button5);
       
        button5.setOnClickListener(butClickHandler);
        button5.setOnTouchListener(touchHandler);
        
        Button button6=(Button)findViewById(R.id.Button6);
       
        button6.setOnClickListener(butClickHandler);
        button6.setOnTouchListener(touchHandler);
        
        Button button7=(Button)findViewById(R.id.Button7);
        
        button7.setOnClickListener(butClickHandler);
        button7.setOnTouchListener(touchHandler);
        
        Button button8=(Button)findViewById(R.id.Button8);
       
        button8.setOnClickListener(butClickHandler);
        button8.setOnTouchListener(touchHandler);
        
        Button button9=(Button)findViewById(R.id.Button9);
      
        button9.setOnClickListener(butClickHandler);
        button9.setOnTouchListener(touchHandler);
        
        Button button0=(Button)findViewById(R.id.Button0);
       
        button0.setOnClickListener(butClickHandler);
        button0.setOnTouchListener(touchHandler);
        
        Button button1=(Button)findViewById(R.id.Button1);
        
        button1.setOnClickListener(butClickHandler);
        button1.setOnTouchListener(touchHandler);
        
        Button button2=(Button)findViewById(R.id.Button2);
       
        button2.setOnClickListener(butClickHandler);
        button2.setOnTouchListener(touchHandler);
         
        Button button3=(Button)findViewById(R.id.Button3);
       
        button3.setOnClickListener(butClickHandler);
        button3.setOnTouchListener(touchHandler);
        
        Button addBut=(Button)findViewById(R.id.Buttonadd);
       
        addBut.setOnClickListener(butClickHandler);
        addBut.setOnTouchListener(touchHandler);
        
        
        
        console=(TextView)findViewById(R.id.editText1);
        console.setHorizontallyScrolling(true); 
        
        Button eqButton=(Button)findViewById(R.id.ButtonEqual);
       
        eqButton.setOnTouchListener(touchHandler);
        eqButton.setOnClickListener(equalClickHandler);
        
        
        // Same view as addBut above; this listener replaces the one set there.
        Button addButton=(Button)findViewById(R.id.Buttonadd);
      
        addButton.setOnClickListener(operatorClickHandler);
        addButton.setOnTouchListener(touchHandler);
        
        Button divButton=(Button)findViewById(R.id.Buttondivide);
       
        divButton.setOnClickListener(operatorClickHandler);
        divButton.setOnTouchListener(touchHandler);
        
        Button subButton=(Button)findViewById(R.id.Buttonminus);
      
        subButton.setOnClickListener(operatorClickHandler);
        subButton.setOnTouchListener(touchHandler);
        
        Button mulButton=(Button)findViewById(R.id.Buttonmult);
       
        mulButton.setOnClickListener(operatorClickHandler);
        mulButton.setOnTouchListener(touchHandler);
        
        Button opButton=(Button)findViewById(R.id.ButtonOP);
       
        opButton.setOnClickListener(operatorClickHandler);
        opButton.setOnTouchListener(touchHandler);
        
        Button cpButton=(Button)findViewById(R.id.ButtonCP);
     
        cpButton.setOnClickListener(operatorClickHandler);
        cpButton.setOnTouchListener(touchHandler);
        
        Button periodButton=(Button)findViewById(R.id.ButtonPeriod);
    
        periodButton.setOnClickListener(operatorClickHandler);
        periodButton.setOnTouchListener(touchHandler);
         
        Button clearButton=(Button)findViewById(R.id.ButtonCL);
       
        clearButton.setOnClickListener(ClearHandler);
        clearButton.setOnTouchListener(touchHandler);
        
        Button BSButton=(Button)findViewById(R.id.ButtonBS);
       
        BSButton.setOnClickListener(BSHandler);
        BSButton.setOnTouchListener(touchHandler);
         
       
        WindowManager wm = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
       
        // Text size in pixels is a fifteenth of the screen width, e.g. 480 px wide gives 32 px.
        setButtonSize(width/15);
     
        // Checked so that recreating the activity, e.g. on rotation, does not wrap the handler
        // around an earlier instance and report each crash more than once.
        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler))
        {
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler("http://www.reports-host.example/HttpHandlerFire/errReport.sample",getBaseContext()));
        }
        
        
    }
    
    /**
     * If the text is still the last shown result followed by an operator, that shown prefix is
     * replaced by the unrounded lastVal. Example: 1/3 shows 0.3333 while lastVal holds
     * 0.3333333333333333, so "0.3333*3" is evaluated as "0.3333333333333333*3" and gives 1.0.
     */
    void CalculateVal()
    {
    	String toeval=""+console.getText();
    	
    	try
    	{
    	// The length check guarantees at least one character after the prefix for the substring
    	// below.
    	if(hasLastVal && (toeval.startsWith(lastDisplay)) && ((toeval.length()>lastDisplay.length()))){
    		String nextChar=toeval.substring(lastDisplay.length(), lastDisplay.length()+1);
    		if(nextChar.equals("+") || nextChar.equals("-") || nextChar.equals("/") || nextChar.equals("*"))
    		{
    
    			toeval=lastVal+ toeval.substring(lastDisplay.length(), toeval.length());
    		}
    		
    	}
    	}
    	catch(Exception e)
    	{
    		// Any failure during substitution falls back to the raw console text.
    		toeval=""+console.getText();
    	}
    	
		
		try
		{
			double val=symbols.eval(toeval);
			// Set only after a successful eval; a failed expression leaves the last-result state
			// unchanged.
			lastVal=val;
			// Rounds to four decimals, e.g. 2/3 shows 0.6667. Values whose product with 10000 does
			// not fit a long are shown unrounded, since Math.round would clamp them; NaN and
			// infinity also fail the test and pass through.
			double rounded=Math.abs(val*10000)<Long.MAX_VALUE ? ((double)Math.round(val*10000))/10000 : val;
			// Substitution is needed only when rounding changed the value; an exact result already
			// reads back as itself.
			hasLastVal=(rounded !=lastVal);
			// Double.toString form, so whole results carry ".0", e.g. 4 shows as "4.0".
			lastDisplay=rounded+"";
			
			console.setText(rounded+"");
		}
		catch(Exception e)
		{
			// On failure the console text is left as typed.
			Toast.makeText(getBaseContext(),"Error with Calculation, Make Sure Entered Correctly",Toast.LENGTH_LONG).show();
		}
    }
    
    public void setButtonSize(float txtSize)
    {
    	 Button button4=(Button)findViewById(R.id.Button4);
         button4.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button5=(Button)findViewById(R.id.Button5);
         button5.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button6=(Button)findViewById(R.id.Button6);
         button6.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button7=(Button)findViewById(R.id.Button7);
         button7.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button8=(Button)findViewById(R.id.Button8);
         button8.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button9=(Button)findViewById(R.id.Button9);
         button9.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button0=(Button)findViewById(R.id.Button0);
         button0.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button1=(Button)findViewById(R.id.Button1);
         button1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button2=(Button)findViewById(R.id.Button2);
         button2.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button button3=(Button)findViewById(R.id.Button3);
         button3.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button addBut=(Button)findViewById(R.id.Buttonadd);
         addBut.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button eqButton=(Button)findViewById(R.id.ButtonEqual);
         eqButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
     	
         
         Button addButton=(Button)findViewById(R.id.Buttonadd);
         addButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         // Sets the same listener onCreate already gave this button.
         addButton.setOnClickListener(operatorClickHandler);
         Button divButton=(Button)findViewById(R.id.Buttondivide);
         divButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
     	
         Button subButton=(Button)findViewById(R.id.Buttonminus);
         subButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
         Button mulButton=(Button)findViewById(R.id.Buttonmult);
         mulButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
         Button opButton=(Button)findViewById(R.id.ButtonOP);
         opButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
         Button cpButton=(Button)findViewById(R.id.ButtonCP);
         cpButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
         Button periodButton=(Button)findViewById(R.id.ButtonPeriod);
         periodButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
         Button clearButton=(Button)findViewById(R.id.ButtonCL);
         clearButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
         Button BSButton=(Button)findViewById(R.id.ButtonBS);
         BSButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
    }
}
