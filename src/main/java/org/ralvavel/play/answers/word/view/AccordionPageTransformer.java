/*
 * Animates each page of a ViewPager as it scrolls: a page within one width of the centre is
 * squeezed horizontally and held partly in place, and a page further out is hidden. Each call also
 * fades three tagged child views: a count label and a left and right gradient. The gradient on the
 * side the page is moving toward darkens as the page moves away from the centre.
 */
package org.ralvavel.play.answers.word.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AccordionPageTransformer implements ViewPager.PageTransformer
{
    /**
     * Lower bound of the horizontal scale; at zero the factor reduces to 1 - |position|.
     */
    private float MIN_SCALE = 0f;
    /**
     * Starting alpha of the count label at the centred position; it drops by ten times the offset,
     * so at position 0.02 the label is at 0.25 - 0.2 = 0.05.
     */
    private float MIN_ALPHA = 0.25f;
    Context contextMain;

    public AccordionPageTransformer(Context context)
    {
        // set context
        this.contextMain = context;
    }

    @Override
    public void transformPage(View page, float position)
    {
        int pageWidth = page.getWidth();

        // Text Count
        TextView text_count = new TextView(this.contextMain);

        // Gradient - Textures
        ImageView gradient_R = new ImageView(this.contextMain);
        ImageView gradient_L = new ImageView(this.contextMain);

        // TextView - Count
        if(page.findViewWithTag("count") != null)
        {
            text_count = (TextView)page.findViewWithTag("count");
        }

        // ImageView - Gradient_Right
        if(page.findViewWithTag("gradient_r") != null)
        {
            gradient_R = (ImageView)page.findViewWithTag("gradient_r");
        }

        // ImageView - Gradient_Left
        if(page.findViewWithTag("gradient_l") != null)
        {
            gradient_L = (ImageView)page.findViewWithTag("gradient_l");
        }

        // Modify Rules
        if (position <= -1)
        {
            page.setAlpha(0);
            text_count.setAlpha(0);
            gradient_L.setAlpha(0f);
            gradient_R.setAlpha(0f);
        }
        else if (position < 0)
        {
            page.setAlpha(1);
            //Counter-act the default slide transition
            page.setTranslationX(pageWidth * -position / 2);

            //set Scale between MIN_SCALE and 1
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);

            text_count.setAlpha(MIN_ALPHA - Math.abs(position * 10));

            gradient_L.setAlpha(Math.abs(position));
            gradient_R.setAlpha(0f);
        }
        else if (position < 1) // [0,1)
        {
            page.setAlpha(1);

            //Counter act the default slide transition
            page.setTranslationX(pageWidth * -position / 2);

            //set Scale between MIN_SCALE and 1
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);

            text_count.setAlpha(MIN_ALPHA - Math.abs(position * 10));
            gradient_R.setAlpha(position);
            gradient_L.setAlpha(0f);
        }
        else // [1, +Infinity]
        {
            page.setAlpha(0);
            text_count.setAlpha(0);
            gradient_L.setAlpha(0f);
            gradient_R.setAlpha(0f);
        }
    }
}
