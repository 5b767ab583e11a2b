package app.vip2
