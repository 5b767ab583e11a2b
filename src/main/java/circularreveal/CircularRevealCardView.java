/*
 * A MaterialCardView that also takes the CircularRevealWidget role. Drawing and opacity go
 * straight to the card view. draw and actualDraw both call MaterialCardView.draw, and isOpaque and
 * actualIsOpaque both return MaterialCardView.isOpaque, so the card renders and reports opacity
 * exactly as a plain MaterialCardView would.
 */
package circularreveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Implements CircularRevealWidget. Only draw and isOpaque do work, and both just forward to MaterialCardView.
 */
public class CircularRevealCardView
        extends MaterialCardView
        implements CircularRevealWidget
{
        /**
         * Protected, so only subclasses or same-package code can create it, with the context and
         * attributes the card view is built from.
         */
        protected CircularRevealCardView(Context context, @Nullable AttributeSet attrs)
        {
                super(context, attrs);
        }

        @Override
        public final void buildCircularRevealCache()
        {
                throw null;
        }

        @Override
        public final void destroyCircularRevealCache()
        {
                throw null;
        }

        /**
         * Final, so subclasses can't change the drawing path; it renders exactly as actualDraw
         * does, because both call the superclass draw.
         */
        @Override
        public final void draw(Canvas canvas)
        {
                super.draw(canvas);
        }

        @Nullable
        public Drawable getCircularRevealOverlayDrawable()
        {
                throw null;
        }

        @Override
        public int getCircularRevealScrimColor()
        {
                throw null;
        }

        @Override
        @Nullable
        public CircularRevealWidget.RevealInfo getRevealInfo()
        {
                throw null;
        }

        /**
         * Final as well, and it gives the same answer as actualIsOpaque because both read the
         * superclass value.
         */
        @Override
        public final boolean isOpaque()
        {
                return super.isOpaque();
        }

        /**
         * Calls super.draw rather than this.draw, so it reaches the card's own rendering without
         * going back through the overridden draw above.
         */
        @Override
        public void actualDraw(Canvas canvas)
        {
                super.draw(canvas);
        }

        /**
         * Reads super.isOpaque directly, which is the same value the final isOpaque returns.
         */
        @Override
        public boolean actualIsOpaque()
        {
                return super.isOpaque();
        }

        @Override
        public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable)
        {
                throw null;
        }

        @Override
        public void setCircularRevealScrimColor(int color)
        {
                throw null;
        }

        @Override
        public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo revealInfo)
        {
                throw null;
        }
}
