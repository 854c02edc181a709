#!/bin/sh
# Unpacks the AAR dependencies' classes onto the class path, builds the bundled databases from
# their SQL text and links the resources and assets with aapt into com.drarira.coc.R and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/assets $T/generated-sources/r
mkdir -p $T/aar $T/assets $T/classes $T/test-classes $T/generated-sources/r
pkgs=""; res=""
for f in $T/aar-deps/*.aar $T/aar-test-deps/*.aar; do
  d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  case "$f" in *aar-test-deps*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ] && [ "$out" = "$T/classes" ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
for s in src/main/sql/*.sql; do
  if [ -f "$s" ]; then sqlite3 "$T/assets/$(basename "$s" .sql).db" < "$s"; fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package com.drarira.coc \
  --extra-packages "${pkgs#:}" -M src/main/AndroidManifest.xml -S src/main/res $res -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
