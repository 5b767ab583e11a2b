package circularreveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import td.d_2;

/**
 * Implements d_2. Only draw and isOpaque do work, and both just forward to MaterialCardView.
 */
public class CircularRevealCardView
        extends MaterialCardView
        implements d_2
{
        /**
         * Protected, so only subclasses or same-package code can create it. Both superclass
         * arguments are null.
         */
        protected CircularRevealCardView()
        {
                super(null, null);
        }

        @Override
        public final void a()
        {
                throw null;
        }

        @Override
        public final void b()
        {
                throw null;
        }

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
        public d_2.d_3 getRevealInfo()
        {
                throw null;
        }

        @Override
        public final boolean isOpaque()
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
        public void setRevealInfo(@Nullable d_2.d_3 revealInfo)
        {
                throw null;
        }
}
