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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.javia.arity.Symbols;

public class FireCalcActivity extends Activity {
	Symbols symbols=new Symbols();
	
	TextView console;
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
                   
            		Button eee=(Button)v;
            		String yy=eee.getText().toString();
            		console.setText(console.getText() +yy);
            		
            }
          };
        View.OnClickListener butClickHandler =  new View.OnClickListener() {
            public void onClick(View v) {
                   Button eee=(Button)v;
            		String yy=eee.getText().toString();
            		console.setText(console.getText() +yy);
            }
          };
        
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


                return false;
            }
        };
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        superParent=this;
        
        setContentView(R.layout.main);
        
        // Get Layout
        LinearLayout lyout=(LinearLayout)findViewById(R.id.linearLayout1);
        int yl=lyout.getHeight();
        int xl=lyout.getWidth();
       
        
        Button buta=(Button)findViewById(R.id.Button4);
        
        buta.setOnClickListener(butClickHandler);
        buta.setOnTouchListener(touchHandler);
         
        Button butb=(Button)findViewById(R.id.Button5);
       
        butb.setOnClickListener(butClickHandler);
        butb.setOnTouchListener(touchHandler);
        
        Button butc=(Button)findViewById(R.id.Button6);
       
        butc.setOnClickListener(butClickHandler);
        butc.setOnTouchListener(touchHandler);
        
        Button butd=(Button)findViewById(R.id.Button7);
        
        butd.setOnClickListener(butClickHandler);
        butd.setOnTouchListener(touchHandler);
        
        Button but67=(Button)findViewById(R.id.Button8);
       
        but67.setOnClickListener(butClickHandler);
        but67.setOnTouchListener(touchHandler);
        
        Button but7o=(Button)findViewById(R.id.Button9);
      
        but7o.setOnClickListener(butClickHandler);
        but7o.setOnTouchListener(touchHandler);
        
        Button but8o=(Button)findViewById(R.id.Button0);
       
        but8o.setOnClickListener(butClickHandler);
        but8o.setOnTouchListener(touchHandler);
        
        Button but9o=(Button)findViewById(R.id.Button1);
        
        but9o.setOnClickListener(butClickHandler);
        but9o.setOnTouchListener(touchHandler);
        
        Button buta0=(Button)findViewById(R.id.Button2);
       
        buta0.setOnClickListener(butClickHandler);
        buta0.setOnTouchListener(touchHandler);
         
        Button butb0=(Button)findViewById(R.id.Button3);
       
        butb0.setOnClickListener(butClickHandler);
        butb0.setOnTouchListener(touchHandler);
        
        Button addBut=(Button)findViewById(R.id.Buttonadd);
       
        addBut.setOnClickListener(butClickHandler);
        addBut.setOnTouchListener(touchHandler);
        
        
        
        console=(TextView)findViewById(R.id.editText1);
        console.setHorizontallyScrolling(true); 
        
        Button eqButton=(Button)findViewById(R.id.ButtonEqual);
       
        eqButton.setOnTouchListener(touchHandler);
        eqButton.setOnClickListener(equalClickHandler);
        
        
        Button addButton=(Button)findViewById(R.id.Buttonadd);
      
        addButton.setOnClickListener(operatorClickHandler);
        addButton.setOnTouchListener(touchHandler);
        
        Button divButton=(Button)findViewById(R.id.Buttondivide);
       
        divButton.setOnClickListener(operatorClickHandler);
        divButton.setOnTouchListener(touchHandler);
        
        Button mulButton=(Button)findViewById(R.id.Buttonminus);
      
        mulButton.setOnClickListener(operatorClickHandler);
        mulButton.setOnTouchListener(touchHandler);
        
        Button subButton=(Button)findViewById(R.id.Buttonmult);
       
        subButton.setOnClickListener(operatorClickHandler);
        subButton.setOnTouchListener(touchHandler);
        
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
        int height = display.getHeight();
       
        setButtonSize(width/15);
     
        if(!(Thread.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler))
        {
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler("http://www.reports-host.example/HttpHandlerFire/errReport.sample",getBaseContext()));
        }
        
        
    }
    
    void CalculateVal()
    {
    	String toeval=""+console.getText();
    	
    	try
    	{
    	if(hasLastVal && (toeval.startsWith(lastDisplay)) && ((toeval.length()>lastDisplay.length()))){
    		String nextChar=toeval.substring(lastDisplay.length(), lastDisplay.length()+1);
    		if(nextChar.equals("+") || nextChar.equals("-") || nextChar.equals("/") || nextChar.equals("*"))
    		{
    
    			toeval=lastVal+ toeval.substring(lastDisplay.length(), toeval.length());
    		}
    		
    	}
    	}
    	catch(Exception eww)
    	{
    		toeval=""+console.getText();
    	}
    	
		
		try
		{
			double val=symbols.eval(toeval);
			lastVal=val;
			double yy=Math.abs(val*10000)<Long.MAX_VALUE ? (double)(((double)Math.round(val*10000))/10000) : val;
			hasLastVal=(yy !=lastVal);
			lastDisplay=yy+"";
			
			console.setText(yy+"");
		}
		catch(Exception eesdf)
		{
			Toast.makeText(getBaseContext(),"Error with Calculation, Make Sure Entered Correctly",Toast.LENGTH_LONG).show();
		}
    }
    
    public void setButtonSize(float txtSize)
    {
    	 Button but7=(Button)findViewById(R.id.Button4);
         but7.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but67=(Button)findViewById(R.id.Button5);
         but67.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but77=(Button)findViewById(R.id.Button6);
         but77.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but87=(Button)findViewById(R.id.Button7);
         but87.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but88=(Button)findViewById(R.id.Button8);
         but88.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but89=(Button)findViewById(R.id.Button9);
         but89.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but91=(Button)findViewById(R.id.Button0);
         but91.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but92=(Button)findViewById(R.id.Button1);
         but92.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but93=(Button)findViewById(R.id.Button2);
         but93.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but94=(Button)findViewById(R.id.Button3);
         but94.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but95=(Button)findViewById(R.id.Buttonadd);
         but95.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         Button but96=(Button)findViewById(R.id.ButtonEqual);
         but96.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
     	
         
         Button addButton=(Button)findViewById(R.id.Buttonadd);
         addButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
         addButton.setOnClickListener(operatorClickHandler);
         Button divButton=(Button)findViewById(R.id.Buttondivide);
         divButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
     	
         Button mulButton=(Button)findViewById(R.id.Buttonminus);
         mulButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
         Button subButton=(Button)findViewById(R.id.Buttonmult);
         subButton.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, txtSize);
    	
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
